/*
 * Inflates the coupon list section title layout into itself; it has no data binding or behaviour.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.yj.xskd.R;

/**
 * 书券title
 *
 */
public class RechargeCouponItemTitleView extends RelativeLayout {
    public Context context;

    public RechargeCouponItemTitleView(Context context) {
        this(context, null);
    }

    public RechargeCouponItemTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context has to be stored before initView, which inflates with it.
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_coupon_itemtitle, this);
    }
}
