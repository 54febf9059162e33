/*
 * Compact card using style height 2 (194dp) that shows only the book name and one cover.
 */
package com.tormedex.view.reader.pagecenterrcm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yj.xskd.R;

/**
 * 插入式推荐卡片视图.
 */
public class ReaderCenterRcmImplStyle2 extends ReaderCenterRcmBaseView {


    public ReaderCenterRcmImplStyle2(Context context) {
        super(context);
        initViews();
    }


    /**
     * Only nameView and coverView1 are assigned, so bindData skips author, description and mark
     * through its null checks.
     */
    public void initViews() {
        setBackgroundResource(R.drawable.shape_rcm_bkg_cornor4);
        LayoutParams relativeParams =
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStyleHeight(2));
        setLayoutParams(relativeParams);

        LayoutInflater.from(getContext()).inflate(R.layout.view_reader_pagecenter_rcm_style2, this, true);
        nameView = findViewById(R.id.bookName);
        coverView1 = findViewById(R.id.imageView1);
    }


}
