/*
 * Shows the right half of a coupon item: the price and its unit, colored by state.
 * CommonCouponView calls setPrice with the same state it gives the left half.
 */
package com.tormedex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.xskd.R;

/**
 * 优惠券的价钱
 */

public class CommonCouponRightView extends RelativeLayout {

    public Context context;
    //价钱
    public TextView priceView;
    //单位
    public TextView unitView;

    public CommonCouponRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * 赋值
     *
     * @param price 价钱
     * @param state 状态
     */
    public void setPrice(String price, int state) {
        // A null or empty price skips everything, so the old price text and the old colors both
        // remain.
        if (!TextUtils.isEmpty(price)) {
            priceView.setText(price);
            int color;
            // States 1 and 4 color the price and unit with color_D74F51. All other states gray
            // both, the same grouping the left half uses.
            if (state == 1 || state == 4) {
                color = context.getResources().getColor(R.color.color_D74F51);
            } else {
                color = context.getResources().getColor(R.color.color_100_999999);
            }
            priceView.setTextColor(color);
            unitView.setTextColor(color);
        }
    }

    /**
     * 初始化view
     */
    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_coupon_money, this);
        priceView = view.findViewById(R.id.tv_coupon_price);
        unitView = view.findViewById(R.id.tv_coupon_unit);
    }

}
