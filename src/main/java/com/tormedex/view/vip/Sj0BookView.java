/*
 * Shows one book in the VIP exclusive grid, with its cover and title. `bindBook` stores the book
 * together with its position, source tag and rank, loads the first cover URL and logs an exposure.
 * A tap opens the book's detail page and logs a click, with taps throttled to one per 500 ms.
 */
package com.tormedex.view.vip;

import app.util.DateUtils;
import app.util.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.Store.SubTempletInfo;
import com.yj.xskd.R;

import statistics.StatisticsManager;

/**
 * VIP专享书籍单项视图
 */
public class Sj0BookView extends LinearLayout {
    public ImageView coverImage;
    public TextView titleText;
    public int position;
    public SubTempletInfo bookInfo;
    /**
     * Time in milliseconds of the last accepted tap. Starting at 0 lets the first tap through.
     */
    public long lastClickTime = 0;
    public int rank;
    public String sourceTag;

    public Sj0BookView(Context context) {
        this(context, null);
    }

    /**
     * The view is inflated before the click listener is attached, and nothing is bound until
     * `bindBook` runs.
     */
    public Sj0BookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initData();
        initClickListener();
    }

    public final void initData() {

    }

    public final void initClickListener() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `lastClickTime` moves only on accepted taps. With taps at 1000, 1300 and 1600
                // ms, the 1300 tap is dropped (300 ≤ 500) and the 1600 tap passes (600 > 500
                // measured from 1000). Taps before any bind are ignored.
                long current = System.currentTimeMillis();
                // 防止快速重复点击
                if ((current - lastClickTime) > 500 && (bookInfo != null)) {
                    lastClickTime = current;
                    // The view's context must be an `Activity` for this cast to succeed.
                    BookDetailActivity.launch((Activity) getContext(), bookInfo.id);
                    // Two tracking calls are made per accepted tap: a simple event and a detailed
                    // click event carrying `sourceTag`, rank and position.
                    StatisticsManager.getInstance().trackSimple("wdvip", "vipzxsj", bookInfo.id, null, null);
                    StatisticsManager.getInstance().trackEvent("wdvip", "2", "vipzxsj", "VIP专享书籍", "0", "wdvip", sourceTag, rank + "", 
                            bookInfo.id, bookInfo.title, position + "", "3", DateUtils.getDefaultDateString());
                }
            }
        });
    }

    /**
     * `subTempletInfo` must be non-null. The adapter's holder checks this before calling.
     */
    public void bindBook(SubTempletInfo subTempletInfo, int position, String sourceTag, int rank) {
        this.position = position;
        this.bookInfo = subTempletInfo;
        this.rank = rank;
        this.sourceTag = sourceTag;
        titleText.setText(subTempletInfo.title);
        String coverUrl = "";
        // Only the first URL is used. A null or empty list leaves `coverUrl` empty, so no load
        // happens and the image view is left untouched.
        if (subTempletInfo.img_url != null && subTempletInfo.img_url.size() > 0) {
            coverUrl = subTempletInfo.img_url.get(0);
        }
        if (!TextUtils.isEmpty(coverUrl)) {
            ImageLoader.getInstance().loadImage(getContext(), coverImage, coverUrl, -10);
        }
        // An exposure is logged on every bind, including each time a recycled view is rebound. No
        // dedup is applied here.
        StatisticsManager.getInstance().trackEvent("wdvip", "1", "vipzxsj", "VIP专享书籍", "0", "wdvip", sourceTag, rank + "",
                this.bookInfo.id, this.bookInfo.title, position + "", "3", DateUtils.getDefaultDateString());
    }

    public final void initView() {
        // Vertical orientation stacks the cover above the title.
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.com_common_item_selector);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        LayoutInflater.from(getContext()).inflate(R.layout.view_siglebookviewv, this);
        coverImage = findViewById(R.id.imageview);
        titleText = findViewById(R.id.textview);
    }
}
