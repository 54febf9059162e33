/*
 * Card for one recommended book, showing the cover, the name and, in style2 only, the author. Its
 * layout depends on the global style read at construction. bind fills the card and keeps the book
 * and its position for reporting. A scroll listener on the view tree reports an exposure with
 * behavior 1 whenever the card has any visible area after a scroll. A debounced tap hands the book
 * to the hosting activity's presenter and reports behavior 2.
 */
package com.tormedex.view.bookdetail;

import app.presenter.BookDetailPresenter;
import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.DeviceUtils;
import app.util.ImageLoader;
import app.util.ScreenUtils;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.view.AdapterImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import statistics.StatisticsManager;

/**
 * View RecommendBookView
 *
 */

public class RecommendBookView extends LinearLayout implements View.OnClickListener {
    public RelativeLayout changeLayout;
    public TextView nameText;
    public AdapterImageView coverImage;
    public TextView authorText;
    public BookInfoResBeanInfo.OtherBook otherBook;
    /**
     * Horizontal padding in dp on each side; it also sets the cover spacing and, when it equals 4,
     * the cover mode.
     */
    public int paddingDp = 8;
    public long lastClickTime = 0;
    /**
     * Index in the parent row, sent with each report.
     */
    public int position;
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    /**
     * Instantiates a new Recommend book view.
     *
     * @param context the context
     * @param padding the padding
     */
    public RecommendBookView(Context context, int padding) {
        super(context);
        this.paddingDp = padding;
        initView(context);
    }

    /**
     * Is visible on screen boolean.
     *
     * @return the boolean
     */
    public boolean isVisibleOnScreen() {
        // getGlobalVisibleRect returns true when any part of the view is on screen, even a thin
        // sliver.
        return getGlobalVisibleRect(new Rect());
    }

    /**
     * Bind.
     *
     * @param recommendBook the other book book
     * @param pos           the pos
     */
    public void bind(BookInfoResBeanInfo.OtherBook recommendBook, int pos) {
        this.otherBook = recommendBook;
        this.position = pos;
        nameText.setText(recommendBook.getOtherName());
        String coverWap = recommendBook.getCoverWap();
        if (!TextUtils.isEmpty(coverWap)) {
            ImageLoader.getInstance().loadImage(getContext(), coverImage, coverWap);
        }
        // The author is shown only in style2; other styles leave the author view as the layout
        // declares it.
        if (isStyle2()) {
            authorText.setVisibility(VISIBLE);
            authorText.setText(recommendBook.getAuthor());
        }
    }

    public final boolean isStyle2() {
        String style = ScreenUtils.getStyle();
        if ("style2".equals(style)) {
            return true;
        }
        return false;
    }

    public final void initView(Context context) {
        if (isStyle2()) {
            LayoutInflater.from(context).inflate(R.layout.view_book_detail_recommend_style7, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_book_detail_recommend, this, true);
        }

        // For padding 4, paddingDp * 2 gives 8, the space taken by both sides. That value is
        // passed to the cover with 16 on tablets and 20 otherwise.
        int padding = DensityUtils.dip2px(context, paddingDp);
        setPadding(padding, 0, padding, 0);

        changeLayout = (RelativeLayout) findViewById(R.id.rl_change);
        nameText = (TextView) findViewById(R.id.textView_bookName);
        coverImage = (AdapterImageView) findViewById(R.id.imageView_cover);
        authorText = (TextView) findViewById(R.id.textView_author);
        changeLayout.setOnClickListener(this);
        if (DeviceUtils.isTablet()) {
            coverImage.setSpacing(paddingDp * 2, 16);
        } else {
            coverImage.setSpacing(paddingDp * 2, 20);
        }

        if (paddingDp == 4) {
            coverImage.setMode(3);
        }
        // Report an exposure whenever the view is visible after a scroll
        scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Fires on every scroll of the tree while the card is visible, so one card can
                // report many exposures in a row.
                if (isVisibleOnScreen()) {
                    reportEvent("1", position);
                }
            }
        };
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the listener before adding it keeps a single registration, since the
        // constructor already added it and a view can be attached again.
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered on detach so a removed card stops reporting and the view tree no longer
        // holds it.
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDetachedFromWindow();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.rl_change) {
            // A missing book or book id still records the click with the analytics helper but does
            // nothing else.
            if (otherBook == null || TextUtils.isEmpty(otherBook.getOtherId())) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v); return;
            }
            long time = System.currentTimeMillis();
            // Taps within 1300 ms of the last accepted one are dropped.
            if (time - lastClickTime > 1300) {
                lastClickTime = time;

                // The context is cast to BookDetailActivity, so this card must be hosted by that
                // activity; the click event is reported only when its presenter exists.
                BookDetailActivity bookDetailActivity = (BookDetailActivity) getContext();
                BookDetailPresenter presenter = bookDetailActivity.getPresenter();
                if (presenter != null) {
                    presenter.onRecommendClick(otherBook);
                    reportEvent("2", position);
                }

            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sends one view event with fixed page and module values plus the book's id and name, the
     * position as text and the current date string; nothing is sent before bind.
     */
    public final void reportEvent(String behaviorType, int position) {
        if (otherBook == null) {
            return;
        }
        StatisticsManager.getInstance().trackView("sjxq", behaviorType, "0", "书籍详情", "0", "hzk",
                "都在看", "0", otherBook.getOtherId(), otherBook.getOtherName(),
                position + "", "3", DateUtils.getDefaultDateString());
    }

}
