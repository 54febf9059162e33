/*
 * Shows a horizontally scrollable row of five benefit images, with this view as the click listener
 * for all of them. A tap is debounced to 500 ms and then opens a screen chosen by the image's id.
 * These screens are a VIP library, the category screen, or a detail page loaded from a URL kept in
 * settings. Each accepted tap is then logged through the presenter with a short key for that
 * entry.
 */
package com.tormedex.view.store;

import app.util.DensityUtils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.MainTypeActivity;
import com.tormedex.activity.MainTypeDetailActivity;
import com.iss.app.IssActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import app.presenter.ChannelPresenter;

import config.SettingsStore;

/**
 * 分类-权益
 *
 */

public class Qy0View extends HorizontalScrollView implements View.OnClickListener {
    private ChannelPresenter listener;
    private Context context;
    /**
     * Updated only on accepted taps, so taps are blocked for 500 ms after the last one that went
     * through.
     */
    private long lastClickTime = 0L;


    public Qy0View(Context context, ChannelPresenter listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        initViews();
        initListeners();
        initData();
    }


    private void initViews() {
        setClipToPadding(true);
        // Adds 20 dp of padding at both ends; the later setClipToPadding(false) is the one that
        // holds, so content scrolls through that padding.
        int space = DensityUtils.dip2px(context, 20);
        setPadding(space, 0, space, 0);
        setHorizontalScrollBarEnabled(false);
        setClipToPadding(false);

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.view_store_qy0, this);
        // All five images share this listener, and onClick tells them apart by view id.
        contentView.findViewById(R.id.imageviewqy0).setOnClickListener(this);
        contentView.findViewById(R.id.imageviewqy1).setOnClickListener(this);
        contentView.findViewById(R.id.imageviewqy2).setOnClickListener(this);
        contentView.findViewById(R.id.imageviewqy3).setOnClickListener(this);
        contentView.findViewById(R.id.imageviewqy4).setOnClickListener(this);
    }


    private void initListeners() {

    }

    private void initData() {
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        long nowTime = System.currentTimeMillis();
        if ((nowTime - lastClickTime) > 500) {
            // imageviewqy4 has no branch, so for that image the title stays "" and the tap only
            // logs an entry with an empty key.
            String title = "";
            int i = v.getId();
            if (i == R.id.imageviewqy0) {
                MainTypeDetailActivity.launchVip(context, "VIP书库", "");
                title = "vipsk";
            } else if (i == R.id.imageviewqy1) {
                MainTypeActivity.launch(context);
                title = "fl";
            } else if (i == R.id.imageviewqy2) {
                // The URL comes from settings when the tap happens, with a fixed heading and the
                // is.my.vip flag.
                Intent intent = new Intent(context, CenterDetailActivity.class);
                intent.putExtra("url", SettingsStore.getVipUrl());
                intent.putExtra("notiTitle", "我的VIP");
                intent.putExtra("is.my.vip", true);
                context.startActivity(intent);
                IssActivity.showActivity(context);
                title = "myvip";
            } else if (i == R.id.imageviewqy3) {
                // Same screen as the VIP branch, but with the level URL, a different heading and a
                // "web" extra of "1020".
                Intent intent = new Intent(context, CenterDetailActivity.class);
                intent.putExtra("url", SettingsStore.getLevelUrl());
                intent.putExtra("notiTitle", "等级");
                intent.putExtra("web", "1020");
                context.startActivity(intent);
                title = "czzx";
            }
            // Runs for every accepted tap after any screen has been opened, whichever image was
            // tapped.
            listener.logEntryClick("qy0", title);
            lastClickTime = nowTime;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
