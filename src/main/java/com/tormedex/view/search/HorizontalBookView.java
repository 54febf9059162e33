/*
 * Recommended-book row for the search page. bindData fills the name and cover from a
 * SimpleBookInfo and reports an exposure event with the item position. A click on the change area
 * opens that book's detail screen, posting a search log through the event bus first when a
 * position was bound. Clicks within 1300 ms of the last accepted one are ignored.
 */
package com.tormedex.view.search;

import app.util.DateUtils;
import app.util.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.SimpleBookInfo;
import com.tormedex.bean.search.SearchLog;
import com.tormedex.event.EventBusUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import statistics.StatisticsManager;

/**
 * 搜索页推荐书籍布局
 *
 *
 */
public class HorizontalBookView extends LinearLayout implements View.OnClickListener {

    public RelativeLayout changeLayout;
    public TextView bookNameView;
    public ImageView coverView;
    public SimpleBookInfo bookInfo;
    /**
     * Stays -1 until bindData supplies a position; only non-negative positions produce the search
     * log event on click.
     */
    public int position = -1;

    public HorizontalBookView(Context context) {
        super(context, null);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_book_detail_recommend_search, this, true);

        changeLayout = findViewById(R.id.rl_change);
        bookNameView = findViewById(R.id.textView_bookName);
        coverView = findViewById(R.id.imageView_cover);

        changeLayout.setOnClickListener(this);
    }

    public long lastClickTime = 0;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_change) {
            // An unbound view or a book without an id only records the tap; both return paths call
            // trackViewOnClick.
            if (bookInfo == null || TextUtils.isEmpty(bookInfo.getBookId())) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            long currentTimeMillis = System

                    .currentTimeMillis();
            // lastClickTime moves only when a click passes. Example: clicks at t, t+1000 and
            // t+1400 open the detail twice, at t and t+1400.
            if (currentTimeMillis - lastClickTime > 1300) {
                lastClickTime = currentTimeMillis;
                int index = position;
                if (index > -1) {
                    SearchLog searchLog = new SearchLog();
                    searchLog.id = bookInfo.getBookId();
                    searchLog.type = "recommendbook";
                    searchLog.index = index;
                    searchLog.name = bookInfo.getBookName();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("searchlog", searchLog);
                    EventBusUtils.sendMessage(500007, null, bundle);
                }
                //书籍详情进入
                BookDetailActivity.launch((Activity) getContext(), bookInfo.getBookId());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void bindData(SimpleBookInfo bookInfo, int position) {
        this.bookInfo = bookInfo;
        this.position = position;
        bookNameView.setText(bookInfo.getBookName());
        // With an empty cover URL no load is requested, and the image view keeps what it showed
        // before.
        if (!TextUtils.isEmpty(bookInfo.getCoverWap())) {
            ImageLoader.getInstance().loadImage(getContext(), coverView, bookInfo.getCoverWap());
        }
        StatisticsManager.getInstance().reportEvent("ssjgym", "1", "ssjgym", "搜索页", "0", "mzpp", "recommendbook", "0", this.bookInfo.getBookId(), this.bookInfo.getBookName(), String.valueOf(position), "3", DateUtils.getDefaultDateString());
    }
}
