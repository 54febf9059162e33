/*
 * Shows one hot search entry as a horizontal row: the keyword text and an optional mark text
 * tinted with a colour from the data. The constructor inflates the layout before attaching the
 * click listener, which reads the title text. Tapping the title records an analytics event and
 * sends the trimmed keyword to the presenter given to setSearchPresenter.
 */
package com.tormedex.view.search;

import app.util.StatisticsUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.bean.search.SearchKeyAndHot;
import com.tormedex.lib.utils.ALog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import app.presenter.TypeDetailView;

/**
 * SearchHotitemViewStyle3  热门搜索的item(样式3)
 *
 */
public class SearchHotitemViewStyle3 extends LinearLayout {

    ///////////////////////////////////////////////
    //                                           //
    //                Area variable              //
    //                                           //
    ///////////////////////////////////////////////
    public Context context;

    ///////////////////////////////////////////////
    //                                           //
    //                View components            //
    //                                           //
    ///////////////////////////////////////////////
    public TextView titleView;
    public TextView markView;
    /**
     * Must be set before a title with a non-blank keyword is tapped.
     */
    public TypeDetailView searchPresenter;

    /**
     * 构造器，设置item样式
     *
     * @param context context
     */
    public SearchHotitemViewStyle3(Context context) {
        super(context);
        this.context = context;
        initView(); // 初始化相关布局界面信息
        initExtras(); // 初始化其他附加信息
        // Runs after initView because the listener is attached to titleView, which initView looks
        // up.
        setListeners(); // 设置监听
    }

    /**
     * 初始化相关布局界面信息
     */
    public final void initView() {
        /* 控制显示方式 */
        setOrientation(LinearLayout.HORIZONTAL);

        /* 获取各个显示组件 */
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_search_hot_item_style3, this);
        titleView = view.findViewById(R.id.hot_title);
        markView = view.findViewById(R.id.hot_mark);
    }


    /**
     * 设置监听器
     */
    public final void setListeners() {
        // Only the title is clickable, so taps on the mark start no search.
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                StatisticsUtils.onEvent(context, "seach_page_hot", null, 1L);
                // The keyword comes from the displayed text, trimmed, so it matches whatever
                // setData last showed.
                String keyword = titleView.getText().toString().trim();
                ALog.log("当前点击的热门标签文本是： " + keyword);
                if (!TextUtils.isEmpty(keyword)) {
                    // Uses the same event name and "rmss" argument as the chips in
                    // SearchHotBlockView.
                    searchPresenter.setDataForm(keyword, "rmss", "", false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * 设置显示数据
     *
     * @param data 显示的数据
     */
    public void setData(SearchKeyAndHot data) {
        // Color.parseColor throws IllegalArgumentException on strings it cannot parse, and nothing
        // here catches it, so tagsMarkColor must be a valid colour whenever tagsMark is set.
        if (!TextUtils.isEmpty(data.tagsMark)) {
            markView.setText(data.tagsMark);
            markView.setTextColor(Color.parseColor(data.tagsMarkColor));
            markView.setVisibility(View.VISIBLE);
        } else {
            // GONE means a row without a mark reserves no space for it, and a reused view drops a
            // mark shown for earlier data.
            markView.setVisibility(View.GONE);
        }
        titleView.setText(data.getTags());
    }


    /**
     * 初始化其他附加信息
     */
    public final void initExtras() {}

    /**
     * Call this before the row can be tapped; the click handler uses this presenter.
     */
    public void setSearchPresenter(TypeDetailView searchPresenter) {
        this.searchPresenter = searchPresenter;
    }
}
