package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import admob.NativeAd;

/**
 * Stand-in for the native-ad template view (the real one, and the ad SDK under it, can't be had
 * here): lays out a native ad's texts under an "Ad" badge.
 */
public class AdmobFlowView extends LinearLayout {
    private final TextView headlineView;
    private final TextView bodyView;

    public AdmobFlowView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(24, 16, 24, 16);
        TextView badge = new TextView(context);
        badge.setText("Ad");
        badge.setTextColor(Color.WHITE);
        badge.setBackgroundColor(0xFFE0A000);
        badge.setPadding(8, 0, 8, 0);
        addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        headlineView = new TextView(context);
        headlineView.setTextColor(Color.WHITE);
        headlineView.setTextSize(16);
        addView(headlineView);
        bodyView = new TextView(context);
        bodyView.setTextColor(0xFFCCCCCC);
        addView(bodyView);
    }

    /**
     * Shows the given native ad.
     */
    public void setNativeAd(NativeAd ad) {
        headlineView.setText(ad == null ? "" : ad.getHeadline());
        bodyView.setText(ad == null ? "" : ad.getBody());
    }
}
