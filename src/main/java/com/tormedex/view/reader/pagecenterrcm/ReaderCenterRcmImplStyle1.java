/*
 * Single-cover card using style height 1 (126dp), with name, author, description and an optional
 * mark badge.
 */
package com.tormedex.view.reader.pagecenterrcm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yj.xskd.R;

/**
 * 插入式推荐卡片视图.
 */
public class ReaderCenterRcmImplStyle1 extends ReaderCenterRcmBaseView {


    public ReaderCenterRcmImplStyle1(Context context) {
        super(context);
        initViews();
    }


    /**
     * inflate with a non-null root attaches the layout to this card. coverView2 and coverView3
     * stay null here, while markView and markLayout are set, so bindData can show the mark.
     */
    public void initViews() {
        setBackgroundResource(R.drawable.shape_rcm_bkg_cornor4);
        LayoutParams relativeParams =
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStyleHeight(1));
        setLayoutParams(relativeParams);

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_reader_pagecenter_rcm_style1, this);
        nameView = rootView.findViewById(R.id.bookName);
        descView = rootView.findViewById(R.id.bookDesc);
        authorView = rootView.findViewById(R.id.authorName);
        coverView1 = rootView.findViewById(R.id.imageView1);
        markView = rootView.findViewById(R.id.tv_corner_rate);
        markLayout = rootView.findViewById(R.id.rlMark);
    }

}
