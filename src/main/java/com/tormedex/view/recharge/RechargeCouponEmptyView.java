/*
 * Inflates a fixed placeholder layout shown when there are no coupons; it has no state or
 * behaviour of its own.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.yj.xskd.R;

/**
 * 暂无优惠券
 *
 */
public class RechargeCouponEmptyView extends RelativeLayout {

    public RechargeCouponEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_recharge_couponempty, this);
    }
}
