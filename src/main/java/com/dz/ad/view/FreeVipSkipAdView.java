/*
 * A full-width, centred, clickable panel with even padding and a background drawable, holding one
 * text line whose words come only from setTipText.
 */
package com.dz.ad.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yj.xskd.R;

/**
 * The reader's button under an ad that offers a video for ad-free reading; its text tells what
 * the video gives.
 */
public class FreeVipSkipAdView extends LinearLayout {
    private final TextView tipView;

    public FreeVipSkipAdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Clickable so the panel itself takes the taps, not the views under it.
        setClickable(true);
        int padding = getResources().getDimensionPixelSize(R.dimen.ads_skip_padding);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.drawable.shape_ads_skip_bg);
        tipView = new TextView(context);
        tipView.setTextColor(ContextCompat.getColor(context, R.color.ads_skip_text));
        // A bare number here is read as scaled pixels (sp).
        tipView.setTextSize(13);
        addView(tipView);
        // LayoutParams here is LinearLayout's own: parent width, height of the text plus padding.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTipText(String text) {
        tipView.setText(text);
    }
}
