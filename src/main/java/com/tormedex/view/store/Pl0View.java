/*
 * Shows a fixed divider: a vertical LinearLayout that inflates its layout once in the constructor
 * and takes no data and no listeners.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.yj.xskd.R;

/**
 * 分割线
 *
 */
public class Pl0View extends LinearLayout {

    public Pl0View(Context context) {
        this(context, null);
    }

    public Pl0View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initData();
        initListeners();
    }


    private void initViews() {
        setOrientation(VERTICAL);
        // The divider fills the parent's width and wraps the height of its content.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is inflated straight into this view, with no child fields kept.
        inflater.inflate(R.layout.view_pl0, this);
    }

    private void initListeners() {

    }

    private void initData() {

    }
}
