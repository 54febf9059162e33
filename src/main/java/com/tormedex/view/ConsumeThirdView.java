/*
 * Shows a third-level consumption row with title, time and an optional amount; it has no click
 * handling. The constructor starts it at 64dp with the amount hidden. bindData grows it to 88dp
 * and shows the amount when consumeSum is not empty; otherwise it returns to the 64dp form with
 * the amount hidden. This way a reused row switches cleanly between the two forms.
 */
package com.tormedex.view;

import app.util.DensityUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.bean.ConsumeThirdBean;
import com.yj.xskd.R;

/**
 * Description  三级消费记录
 */
public class ConsumeThirdView extends RelativeLayout {

    /**
     * 消费的时间
     */
    public TextView timeView;
    /**
     * 消费的名字
     */
    public TextView titleView;
    /**
     * 消费的数量
     */
    public TextView amountView;

    public ConsumeThirdView(Context context) {
        this(context, null);
    }

    public ConsumeThirdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        adjustAmountLayout();
        initOptional();
    }

    /**
     * 初始化view
     */
    public final void initView() {
        int height = DensityUtils.dp2px(getContext(), 64);
        int paddingLeft = DensityUtils.dp2px(getContext(), 16);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        setLayoutParams(layoutParams);
        setPadding(paddingLeft, 0, paddingLeft, 0);
        setGravity(Gravity.CENTER_VERTICAL);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_consume_third, this);

        titleView = view.findViewById(R.id.tv_title);
        amountView = view.findViewById(R.id.tv_amount);
        timeView = view.findViewById(R.id.tv_consume_time);
    }

    /**
     * 数量和标题的显示
     */
    public final void adjustAmountLayout() {
        amountView.setVisibility(GONE);
        // The cast assumes the title's parent in the layout is a RelativeLayout. The 11dp top
        // margin is set here and again when an amount is shown, so both forms use the same title
        // offset.
        LayoutParams params = (LayoutParams) titleView.getLayoutParams();
        params.topMargin = DensityUtils.dp2px(getContext(), 11);
        titleView.setLayoutParams(params);
    }

    /**
     * 赋值view
     *
     * @param bean bean
     */
    public void bindData(ConsumeThirdBean bean) {
        // A null bean leaves text, amount and height unchanged.
        if (bean != null) {
            //消费总额不为空
            if (!TextUtils.isEmpty(bean.consumeSum)) {
                // For example, consumeSum "10" shows the amount at 88dp height, while "" or null
                // hides it and restores 64dp. The two branches differ only in amount visibility
                // and row height.
                amountView.setVisibility(VISIBLE);
                amountView.setText(bean.consumeSum);
                LayoutParams params = (LayoutParams) titleView.getLayoutParams();
                params.topMargin = DensityUtils.dp2px(getContext(), 11);
                titleView.setLayoutParams(params);
                int height = DensityUtils.dp2px(getContext(), 88);
                // New LayoutParams replace the current ones, so the height change takes effect on
                // each rebind.
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
                setLayoutParams(layoutParams);
            } else {
                adjustAmountLayout();
                setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 64)));
            }
            titleView.setText(bean.name);
            timeView.setText(bean.time);

        }
    }

    public final void initOptional() {

    }
}
