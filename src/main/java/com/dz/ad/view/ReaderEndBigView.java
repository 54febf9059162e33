package com.dz.ad.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dz.ad.view.base.ReaderEndBaseView;
import com.google.android.ads.nativetemplates.AdmobFlowView;
import com.yj.xskd.R;

import app.util.AdManager;
import listener.AdListener;

/**
 * The big ad on a reader page: the loaded native ad under a small "sponsored" label, coloured
 * like the page's text.
 */
public class ReaderEndBigView extends ReaderEndBaseView {
    private final TextView labelView;
    private final View lineView;
    private final FrameLayout adFrame;
    public AdListener adListener;

    public ReaderEndBigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_ads_reader_end_big, this);
        labelView = findViewById(R.id.ads_label);
        lineView = findViewById(R.id.ads_line);
        adFrame = findViewById(R.id.ads_frame);
    }

    @Override
    public void setAdData(AdListener listener) {
        this.adListener = listener;
    }

    /**
     * The page shows: the loaded native ad fills the frame; with none loaded yet, one is asked
     * for the next page.
     */
    @Override
    public void onPageShow() {
        adFrame.removeAllViews();
        if (AdManager.nativeAd == null && getContext() instanceof Activity) {
            AdManager.getInstance().loadNativeAd((Activity) getContext(), getContext().getString(R.string.ads_native_unit));
        } else if (AdManager.nativeAd != null) {
            AdmobFlowView adView = new AdmobFlowView(getContext());
            adFrame.addView(adView);
            adView.setNativeAd(AdManager.nativeAd);
        }
    }

    /**
     * The page went away: its ad goes with it.
     */
    @Override
    public void onPageHide() {
        adFrame.removeAllViews();
    }

    /**
     * The ad has had its turn (the page is recycled, or ads are off for now): it is taken down.
     */
    @Override
    public void onAdExposed() {
        adFrame.removeAllViews();
    }

    /**
     * At night the ad is dimmed.
     */
    @Override
    public void setAdStatus(boolean isNight) {
        adFrame.setAlpha(isNight ? 0.5f : 1f);
    }

    /**
     * Shows or hides the ad area; its label takes the page's text colour and the line above it
     * the same colour at full strength.
     */
    public void applyReaderStyle(boolean visible, int textColor, int opaqueTextColor) {
        setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        labelView.setTextColor(textColor);
        lineView.setBackgroundColor(opaqueTextColor);
    }
}
