/*
 * Abstract ad view for a reader's end page that adds hooks for page show and hide, ad data,
 * exposure and touch status. Every hook is empty here, so a caller can invoke any of them on a
 * subclass that overrides none, and nothing happens.
 */
package com.dz.ad.view.base;

import android.content.Context;
import android.util.AttributeSet;

import listener.AdListener;

/**
 * 以下方法均为空实现，子类按需重写
 */
public abstract class ReaderEndBaseView extends BaseAdViewFrameLayout {


    public ReaderEndBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReaderEndBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onPageShow() {
    }

    public void onPageHide() {
    }

    public void setAdData(AdListener iCommonAbsListParams) {
    }

    public void onAdExposed() {
    }

    public void setAdStatus(boolean interceptTouch) {
    }

}
