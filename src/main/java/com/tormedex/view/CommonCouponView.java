/*
 * Builds a 90dp coupon row from a CommonCouponLeftView, a CommonCouponRightView and a status
 * label. bindData passes the bean and state to both halves, stores the coupon id, and sets
 * clickability and labels from the state. Only state 1 makes the row usable: a tap then opens the
 * recharge list for that coupon id and tracks a "mycoupon" event. viewState and couponId are
 * shared between bindData and the click listener, which the constructor installs once.
 */
package com.tormedex.view;

import app.util.DensityUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.bean.CouponBean;
import com.dzorder.constant.RechargeAction;
import com.yj.xskd.R;

import app.stat.OperateFromConstants;
import statistics.StatisticsManager;

import app.presenter.RechargeListPresenterImpl;

/**
 * 优惠券显示的item
 */

public class CommonCouponView extends LinearLayout {

    public Context context;
    //左边view
    public CommonCouponLeftView leftView;
    //右边的view
    public CommonCouponRightView rightView;
    //去使用的按钮
    public TextView useView;
    //已使用
    public TextView usedView;
    //优惠券id
    public String couponId = "";
    //上次点击时间
    public long lastClickTime = 0;
    //优惠券状态
    public int viewState = 0;
    //整个view
    public LinearLayout container;

    public CommonCouponView(Context context) {
        // Delegates to the two-argument constructor, so both paths inflate the layout and install
        // the listener.
        this(context, null);
    }

    public CommonCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
        setClickListener();
    }

    /**
     * 初始化view
     */
    public final void initView(Context context) {
        int height = DensityUtils.dp2px(getContext(), 90);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        setLayoutParams(layoutParams);

        View view = LayoutInflater.from(context).inflate(R.layout.view_coupon_list_item, this);
        leftView = view.findViewById(R.id.view_left_coupon);
        rightView = view.findViewById(R.id.rl_coupon_price);
        useView = view.findViewById(R.id.tv_coupon_use);
        usedView = view.findViewById(R.id.tv_coupon_used);
        container = view.findViewById(R.id.linearlayout_coupon);
    }


    /**
     * view数据处理
     *
     * @param bean      数据
     * @param viewState 数据状态
     */
    public void bindData(CouponBean bean, int viewState) {
        this.viewState = viewState;
        if (bean != null) {
            leftView.bindData(bean, viewState);
            // The price is turned into a String by concatenation before it is passed on with the
            // same state.
            rightView.setPrice(bean.price + "", viewState);
            // If bean is null, couponId keeps its previous value while viewState still changes.
            couponId = bean.id;
        }
        // State 1 is clickable and shows the use button; 2 shows the "已使用" label; 3 shows "已过期";
        // any other state, 4 included, hides the label. useView visibility is set only in state 1.
        if (viewState == 1) {
            container.setClickable(true);
            useView.setVisibility(View.VISIBLE);
            usedView.setVisibility(View.GONE);
        } else if (viewState == 2) {
            container.setClickable(false);
            usedView.setVisibility(View.VISIBLE);
            usedView.setText("已使用");
        } else if (viewState == 3) {
            container.setClickable(false);
            usedView.setVisibility(View.VISIBLE);
            usedView.setText("已过期");
        } else {
            container.setClickable(false);
            usedView.setVisibility(View.GONE);
        }
    }

    /**
     * 点击事件
     */
    public final void setClickListener() {
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // The time check passes for any click later than the previous one, and
                // lastClickTime is updated on every click, accepted or not. The listener sits on
                // container, whose clickable flag bindData toggles.
                if (currentTime - lastClickTime > 0 && viewState == 1) {
                    RechargeListPresenterImpl.openRechargeList(
                            context, null, OperateFromConstants.MY_COUPON, ""
                            , RechargeAction.RECHARGE.ordinal(), null, null, null, null, couponId);

                    StatisticsManager.getInstance().trackEvent("mycoupon", "hb_use", couponId, null, "");

                }
                lastClickTime = currentTime;
            }
        });
    }


}
