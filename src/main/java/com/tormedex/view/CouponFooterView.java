/*
 * Provides a full-width, wrap-content footer that stacks vertically and centers the view_footer
 * layout. It exposes that layout's TextView so the caller can fill it.
 */
package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yj.xskd.R;

/**
 * 到底面的显示内容
 */

public class CouponFooterView extends LinearLayout {
    /**
     * textview
     */
    public TextView textView;

    public CouponFooterView(Context context) {
        this(context, null);
    }

    public CouponFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        setupListeners();
        initExtras();
    }

    public final void setupListeners() {
    }

    /**
     * 页面初始化
     */
    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // The width fills the parent and the height follows the content. No text is set here, so
        // the caller must set textView's content.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(getContext()).inflate(R.layout.view_footer, this);
        textView = findViewById(R.id.textview);
    }

    public final void initExtras() {
    }
}
