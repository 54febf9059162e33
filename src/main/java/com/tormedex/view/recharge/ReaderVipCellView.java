/*
 * Builds a horizontal VIP prompt cell whose layout, analytics codes and tip text depend on a
 * cellType read from an XML attribute. init runs initLayout and then refreshVipState. That order
 * matters, because refreshVipState writes to tvContent, which initLayout looks up. trackClick logs
 * two analytics events using the pageCode, trackCode and label that initLayout chose.
 */
package com.tormedex.view.recharge;

import app.util.DateUtils;
import app.util.SpUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yj.xskd.R;

import statistics.StatisticsManager;

public class ReaderVipCellView extends LinearLayout {


    /**
     * With attributes present it defaults to 1. With no attributes it stays 0, and then initLayout
     * takes its single-chapter branch while refreshVipState takes its detail-text branch.
     */
    public int cellType; // 1 单章， 2 批量，3 详情
    public TextView tvContent; //内容描述
    public boolean isVip;

    public String pageCode;
    public String trackCode;
    public String label;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性参数
     */
    public ReaderVipCellView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    public final void initLayout(AttributeSet attrs) {

        setOrientation(LinearLayout.HORIZONTAL);//水平
        if (attrs != null) {
            // Index 0 of this styleable is the cell type; the array is recycled right after it is
            // read.
            TypedArray a = getContext().obtainStyledAttributes(attrs, com.melroro.R.styleable.ReaderVipCellView, 0, 0);

            if (a != null) {
                cellType = a.getInt(0, 1);

                a.recycle();
            }
        }
        // Only type 3 gets the background drawable and the detail layout; types 1 and 2 share
        // view_reader_vip_cell.
        if(cellType == 3){
            setBackgroundResource(R.drawable.shape_vip_cell_bg);
            LayoutInflater.from(getContext()).inflate(R.layout.view_reader_vip_cell_detail, this, true);

            pageCode = "sjxq";
            trackCode = "sjxq";
            label = "书籍详情";
        }else if (cellType == 2) {
            LayoutInflater.from(getContext()).inflate(R.layout.view_reader_vip_cell, this, true);

            pageCode = "dgdz";
            trackCode = "pldg";
            label = "批量订购";
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.view_reader_vip_cell, this, true);

            pageCode = "dgdz";
            trackCode = "dzdg";
            label = "单章订购";
        }

        // Every layout used above must contain tv_content, or refreshVipState hits a null view.
        tvContent = findViewById(R.id.tv_content);


    }

    public void trackClick() {
        // The cell type is sent as a string label, for example "2" for the batch cell.
        StatisticsManager.getInstance().logEvent("reader_vip_cell", "reader_vip_cell", cellType + "", null, null);
        StatisticsManager.getInstance()
                .logPageEvent(pageCode, "2", trackCode, label, "0", "reader_vip_cell", "VIP条", "0", "reader_vip_cell", "VIP条", "0", "12", DateUtils.getDefaultDateString());
    }

    public final void refreshVipState() {

        // Only a stored value of 1 counts as VIP. Calling this again after the preference changes
        // updates the text in place.
        int vipType = SpUtil.getInstance(getContext()).getInt("dz.sp.is.vip");
        isVip = vipType == 1;

        if (isVip) {

            if (cellType == 1) {
                tvContent.setText(R.string.str_opened_vip_tips_dz);
            } else if (cellType == 2) {
                tvContent.setText(R.string.str_opened_vip_tips_pl);
            } else {
                tvContent.setText(R.string.str_opened_vip_tips_detail);
            }
        } else {
            if (cellType == 1) {
                tvContent.setText(R.string.str_open_vip_tips_dz);
            } else if (cellType == 2) {
                tvContent.setText(R.string.str_open_vip_tips_pl);
            } else {
                tvContent.setText(R.string.str_open_vip_tips_detail);
            }
        }
    }


    public final void init(AttributeSet attrs) {
        initLayout(attrs);
        refreshVipState();
    }
}
