/*
 * A coupon row that wraps a CommonCouponView and a selection indicator image. bind stores the
 * coupon model, and its state decides whether the row is clickable, whether the indicator shows,
 * and which display mode goes to bindData. A click hands the bound model to the
 * CouponSelectListener given in the constructor, with clicks less than 500 ms apart ignored.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tormedex.view.CommonCouponView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import app.view.CouponSelectListener;

import app.adapter.CouponHelper;

public class RechargeCouponItemView extends RelativeLayout {
    public CommonCouponView commonView;
    public CouponHelper.CouponItemModel coupon;
    public Context context;
    public ImageView imageView;
    /**
     * Time in milliseconds of the last click that was accepted; clicks that are ignored do not
     * change it.
     */
    public long lastClickTime = 0;
    public CouponSelectListener callback;

    public RechargeCouponItemView(Context context, CouponSelectListener callback) {
        super(context);
        this.callback = callback;
        this.context = context;
        initCommonView();
        initExtra();
        setClickListener();
    }

    public final void initCommonView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_coupon_item, this);
        commonView = (CommonCouponView) view.findViewById(R.id.commonview);
        imageView = (ImageView) view.findViewById(R.id.imageview);
    }

    public final void initExtra() {
    }

    public final void setClickListener() {
        // setOnClickListener makes the view clickable, but bind later sets clickable again from
        // the coupon's state.
        setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Example: an accepted click at 1000 ms followed by a click at 1300 ms gives 300,
                // which is not above 500, so the second click is dropped.
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    if (coupon != null) {
                        // callback is used without a null check, so the constructor caller must
                        // supply one.
                        callback.selectCouponBean(coupon);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void bind(CouponHelper.CouponItemModel coupon) {
        this.coupon = coupon;
        // Only state 1 is selectable: the indicator shows coupon.selected and the view gets mode
        // 4. Every other state hides the indicator, stops clicks and uses mode 5.
        if (coupon.state == 1) {
            imageView.setVisibility(View.VISIBLE);
            setClickable(true);
            commonView.bindData(coupon.bean, 4);
            imageView.setSelected(coupon.selected);

        } else {
            imageView.setVisibility(View.GONE);
            setClickable(false);
            commonView.bindData(coupon.bean, 5);
        }
    }
}
