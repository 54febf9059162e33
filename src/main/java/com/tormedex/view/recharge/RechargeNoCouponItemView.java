/*
 * Shows the "no coupon" row of a coupon list. The row has a fixed 48 dp height, 15 dp left padding
 * and a check icon whose selected state mirrors the bound model. A tap debounced by 500 ms passes
 * the bound model to the CouponSelectListener, and taps are ignored until bindCoupon has set a
 * model.
 */
package com.tormedex.view.recharge;

import app.util.DensityUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.adapter.CouponHelper;
import app.view.CouponSelectListener;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

/**
 * 不使用优惠券的选项
 */

public class RechargeNoCouponItemView extends RelativeLayout {

    // 防多次快速点击产生的标志位
    public long lastClickTime = 0;

    public ImageView checkedIcon; // 选中状态的图标

    public CouponHelper.CouponItemModel coupon;
    public Context context;
    public CouponSelectListener callback;


    /**
     * initBackground must come first because it inflates the layout and finds checkedIcon;
     * initExtras does nothing.
     */
    public RechargeNoCouponItemView(Context context, CouponSelectListener callback) {
        super(context);
        this.context = context;
        this.callback = callback;

        initBackground();
        initExtras();
        initClick();
    }

    public final void initExtras() {

    }

    public final void initBackground() {
        setBackgroundResource(R.drawable.com_recharge_all);
        int padding = DensityUtils.dip2px(context, 15);
        setPadding(padding, 0, 0, 0);

        // 加载界面
        View convertView = LayoutInflater.from(context).inflate(R.layout.view_nocoupon_item, this);
        checkedIcon = convertView.findViewById(R.id.imageview);
    }

    public final void initClick() {
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long currentClick = System.currentTimeMillis();
                // Same 500 ms debounce as the other recharge rows: the timestamp is updated even
                // for rejected taps.
                if (currentClick - lastClickTime > 500) { // 防止快速点击
                    if (coupon != null) {
                        // callback is used without a null check, so the constructor must be given
                        // one.
                        callback.selectCouponBean(coupon);
                    }
                }
                lastClickTime = currentClick;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void bindCoupon(CouponHelper.CouponItemModel coupon) {
        this.coupon = coupon;
        // coupon must be non-null; the icon's selected state follows the model's selected flag.
        checkedIcon.setSelected(coupon.selected);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to exactly 48 dp whatever the parent offers, while the width spec
        // passes through unchanged.
        int height = MeasureSpec.makeMeasureSpec(DensityUtils.dip2px(context, 48), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, height);
    }

}
