/*
 * Three-cover card using style height 3 (136dp) with a 10dp top margin, showing name, author and
 * description.
 */
package com.tormedex.view.reader.pagecenterrcm;

import app.util.DensityUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yj.xskd.R;

/**
 * 插入式推荐卡片视图.
 */
public class ReaderCenterRcmImplStyle3 extends ReaderCenterRcmBaseView {


    public ReaderCenterRcmImplStyle3(Context context) {
        super(context);
        initViews();
    }


    /**
     * Uses RelativeLayout params so a topMargin can be set. All three cover views are assigned, so
     * bindData can load three covers when the bean has at least three. markView stays null, so no
     * mark is shown.
     */
    public void initViews() {
        setBackgroundResource(R.drawable.shape_rcm_bkg_cornor4);
        RelativeLayout.LayoutParams relativeParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStyleHeight(3));
        relativeParams.topMargin = DensityUtils.dp2px(getContext(), 10);
        setLayoutParams(relativeParams);

        LayoutInflater.from(getContext()).inflate(R.layout.view_reader_pagecenter_rcm_style3, this);
        nameView = findViewById(R.id.bookName);
        descView = findViewById(R.id.bookDesc);
        authorView = findViewById(R.id.authorName);
        coverView1 = findViewById(R.id.imageView1);
        coverView2 = findViewById(R.id.imageView2);
        coverView3 = findViewById(R.id.imageView3);
    }


}
