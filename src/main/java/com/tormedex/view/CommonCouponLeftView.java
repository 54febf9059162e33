/*
 * Shows the left half of a coupon item: it binds title, description, limit and expiry text from a
 * CouponBean and colors them by state. CommonCouponView gets it from its layout and passes its
 * view state on each bind. initView runs in the constructor, because bindData writes straight into
 * the four TextViews it finds.
 */
package com.tormedex.view;

import app.util.StyledTextBuilder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.bean.CouponBean;
import com.yj.xskd.R;

/**
 * 优惠券title
 */

public class CommonCouponLeftView extends LinearLayout {

    public Context context;
    //标题
    public TextView titleView;
    //描述
    public TextView descView;
    //过期时间
    public TextView timeView;
    //使用限制
    public TextView limitView;

    public CommonCouponLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * 数据处理
     *
     * @param bean      item数据
     * @param viewState 状态
     */
    public void bindData(CouponBean bean, int viewState) {
        // A null bean leaves the previous text and colors in place, which matters when the view is
        // reused for another item.
        if (bean != null) {
            titleView.setText(bean.title);
            descView.setText(bean.des);
            limitView.setText(bean.limit);
            // States 1 and 4 use the three graded color_*_333333 resources. Every other state,
            // such as 2 or 3, gives all three fields the same color_100_999999.
            if (viewState == 1 || viewState == 4) {
                titleView.setTextColor(context.getResources().getColor(R.color.color_100_333333));
                descView.setTextColor(context.getResources().getColor(R.color.color_80_333333));
                limitView.setTextColor(context.getResources().getColor(R.color.color_50_333333));
            } else {
                titleView.setTextColor(context.getResources().getColor(R.color.color_100_999999));
                descView.setTextColor(context.getResources().getColor(R.color.color_100_999999));
                limitView.setTextColor(context.getResources().getColor(R.color.color_100_999999));
            }

            // The time line is built as one styled string. The expiry time is always gray, and the
            // status is appended in its own color only when it is not empty. No separator is added
            // between the two.
            StyledTextBuilder stylebuilder = new StyledTextBuilder();
            stylebuilder.appendColored(bean.expireTime,
                    context.getResources().getColor(R.color.color_100_999999));
            if (!TextUtils.isEmpty(bean.status)) {
                stylebuilder.appendColored(bean.status,
                        context.getResources().getColor(R.color.color_50_D74F51));
            }
            timeView.setText(stylebuilder);
        }
    }

    /**
     * The layout is inflated into this view itself, so the views found below are its children.
     */
    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_coupon_left, this);
        titleView = view.findViewById(R.id.tv_coupon_title);
        descView = view.findViewById(R.id.tv_coupon_des);
        limitView = view.findViewById(R.id.tv_coupon_limit);
        timeView = view.findViewById(R.id.tv_coupon_time);
    }

}
