/*
 * Shows hot search keywords as tappable chips in a BlockFlowLayout, each with an optional coloured
 * badge, below an optional title. setHotTags and setBlockData both feed setFlowData, which
 * rebuilds the chips. setHotTags also hides the title, while setBlockData fills it from the column
 * name. Tapping a chip records an analytics event and passes the chip's text to the TypeDetailView
 * given to setSearchPresenter, so that presenter must be set before chips are tapped.
 */
package com.tormedex.view.search;

import app.util.StatisticsUtils;
import app.util.DensityUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.activity.search.SearchHotBlockBean;
import com.tormedex.bean.search.SearchKeyAndHot;
import com.tormedex.lib.utils.ALog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.List;

import app.presenter.TypeDetailView;

/**
 * SearchHotBlockView  搜索页面的热门标签模块
 */
public class SearchHotBlockView extends LinearLayout {
    /***  热门标签模块的标题描述 */
    public TextView titleView;
    public Context context;
    public BlockFlowLayout flowLayout;
    /**
     * Receives the keyword of a tapped chip; set through setSearchPresenter.
     */
    public TypeDetailView searchPresenter;

    /**
     * 构造器
     *
     * @param context   context
     */
    public SearchHotBlockView(Context context) {
        this(context, null);
    }

    /**
     * 构造器
     *
     * @param context   context
     * @param attrs     attrs
     */
    public SearchHotBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(); // 初始化显示界面
        initLayout(); // 初始化布局信息
    }


    /**
     * 初始化显示界面
     */
    public final void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_search_hotblock, this);
        titleView = view.findViewById(R.id.hot_block_title);
        flowLayout = view.findViewById(R.id.hot_block_flow);
    }


    /**
     * 初始化布局信息
     */
    public final void initLayout() {
    }


    /**
     * 设置热门标签的数据
     */
    public void setHotTags(List<SearchKeyAndHot> tags) {
        if (tags != null && tags.size() > 0) {
            // Set to GONE, so this path shows chips without a title; setBlockData only sets the
            // title text and never makes it visible again.
            titleView.setVisibility(View.GONE);
            // 设置热门标签
            setFlowData(tags);
        }
    }


    /**
     * setFlowData 设置热门标签的数据（热门标签单独使用）
     */
    private void setFlowData(List<SearchKeyAndHot> tags) {
        if (tags == null || tags.size() <= 0) {
            return;
        }
        // Old chips are cleared first, so each call replaces the chips rather than adding to them.
        flowLayout.clearLayout();
        for (final SearchKeyAndHot keyAndHot : tags) {
            // Inflated without a root, so layout_ attributes on the item's root element are not
            // applied.
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_search_item, null);
            // The badge is shown only for a non-empty mark; otherwise it keeps the visibility set
            // in the item layout.
            if (!TextUtils.isEmpty(keyAndHot.tagsMark)) {
                TextView textviewMark = linearLayout.findViewById(R.id.textview_mark);
                GradientDrawable gradientDrawable = createTagBackground(keyAndHot.tagsMarkColor);
                textviewMark.setBackgroundDrawable(gradientDrawable);
                textviewMark.setText(keyAndHot.tagsMark);
                textviewMark.setVisibility(View.VISIBLE);
            }

            final TextView contentView = linearLayout.findViewById(R.id.textview_content);
            contentView.setText(keyAndHot.getTags());
            flowLayout.addView(linearLayout);
            linearLayout.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    StatisticsUtils.onEvent(context, "seach_page_hot", null, 1L);
                    // The keyword is read back from the chip's text and trimmed, and a blank
                    // keyword starts no search. Every chip passes "rmss" as the second argument.
                    String keyword = contentView.getText().toString().trim();
                    ALog.log("当前点击的热门标签文本是： " + keyword);
                    if (!TextUtils.isEmpty(keyword)) {
                        searchPresenter.setDataForm(keyword, "rmss", "", false);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public final GradientDrawable createTagBackground(String mark) {
        // 热门标签角标的圆角背景
        int cornerRadius = DensityUtils.dip2px(context, 45);
        int markColor;
        try {
            // An empty colour string, or one Color.parseColor rejects with
            // IllegalArgumentException, falls back to the same default colour.
            markColor = !TextUtils.isEmpty(mark) ? Color.parseColor(mark) : Color.parseColor("#706EC5");
        } catch (IllegalArgumentException e) {
            markColor = Color.parseColor("#706EC5"); // mark不合法时,使用默认色
        }

        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(markColor);
        backgroundDrawable.setCornerRadius(cornerRadius);
        return backgroundDrawable;
    }

    /**
     * 设置该块的内容数据
     */
    public void setBlockData(final SearchHotBlockBean model) {
        if (model != null) {
            // 设置标题
            String title = model.getColumnName();
            // An empty column name keeps the current title text.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            // 设置热门标签
            List<SearchKeyAndHot> tags = model.getHotTagsList();
            // A null list leaves the current chips, and an empty list does too, because
            // setFlowData returns before clearing.
            if (tags != null) {
                setFlowData(tags);
            }
        }
    }

    /**
     * setSearchPresenter
     *
     * @param searchPresenter searchPresenter
     */
    public void setSearchPresenter(TypeDetailView searchPresenter) {
        this.searchPresenter = searchPresenter;
    }
}
