/*
 * Shows an 88dp second-level consumption row with title, time, an optional amount, an optional
 * arrow and a divider. The constructor inflates the layout, hides the amount and arrow, and
 * installs a click listener. bindData then shows the amount when consumeSum is not empty and the
 * arrow when consumeId is not empty, and hides the divider for the last item. A click on a row
 * with a consumeId asks the presenter, set through setPresenter, to open the third level with that
 * id and the book id.
 */
package com.tormedex.view;

import app.util.DensityUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.bean.ConsumeSecondBean;
import com.yj.xskd.R;

import app.presenter.ConsumeRecordPresenter;

/**
 * Description  第二级消费
 */
public class ConsumeSecondView extends RelativeLayout {

    /**
     * 消费标题
     */
    public TextView titleView;
    /**
     * 消费的数量
     */
    public TextView amountView;
    /**
     * 消费的时间
     */
    public TextView timeView;
    /**
     * 箭头
     */
    public ImageView arrowView;
    /**
     * 分割线
     */
    public View lineView;
    /**
     * presenter
     */
    public ConsumeRecordPresenter presenter;
    /**
     * bean
     */
    public ConsumeSecondBean bean;

    public ConsumeSecondView(Context context) {
        this(context, null);
    }

    public ConsumeSecondView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        hideOptionalViews();
        setClickListener();
    }

    /**
     * 视图初始化
     */
    public final void initView() {
        setBackgroundResource(R.drawable.selector_hw_list_item);

        int height = DensityUtils.dp2px(getContext(), 88);
        int paddingLeft = DensityUtils.dp2px(getContext(), 16);
        // Fixed 88dp height. The paddingLeft value is used for both sides.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        setLayoutParams(layoutParams);
        setPadding(paddingLeft, 0, paddingLeft, 0);
        setGravity(Gravity.CENTER_VERTICAL);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_consume_second, this);

        titleView = view.findViewById(R.id.tv_title);
        amountView = view.findViewById(R.id.tv_amount);
        timeView = view.findViewById(R.id.tv_consume_time);
        arrowView = view.findViewById(R.id.iv_consume_arrow);
        // Looked up on this view instead of on the inflated view. That finds the same child,
        // because inflate attached the layout to this and returned it.
        lineView = findViewById(R.id.view_line);

    }

    /**
     * 加载数据
     *
     * @param bean bean
     */
    public void bindData(ConsumeSecondBean bean, boolean isLastItem) {
        // A null bean leaves every field, the divider and the stored bean as they were.
        if (bean != null) {
            this.bean = bean;
            //显示消费数量
            if (!TextUtils.isEmpty(bean.consumeSum)) {
                amountView.setVisibility(VISIBLE);
                amountView.setText(bean.consumeSum);
            } else {
                amountView.setVisibility(GONE);
            }

            //是否显示下一级
            if (!TextUtils.isEmpty(bean.consumeId)) {
                arrowView.setVisibility(VISIBLE);
            } else {
                arrowView.setVisibility(GONE);
            }

            titleView.setText(bean.name);
            timeView.setText(bean.time);
            // isLastItem true hides the divider and false shows it. The comparison below skips
            // setVisibility when the state would not change.
            int visible = isLastItem ? GONE : VISIBLE;
            if (lineView.getVisibility() != visible) {
                lineView.setVisibility(visible);
            }
        }
    }

    /**
     * 点击事件
     */
    public final void setClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follows the same rule as the arrow in bindData: only rows showing an arrow
                // navigate, and only once a presenter is set.
                if (presenter != null && bean != null && !TextUtils.isEmpty(bean.consumeId)) {
                    presenter.openConsumeThird(bean.consumeId, bean.bookId);
                }
            }
        });
    }

    /**
     * 隐藏数量和箭头
     */
    public final void hideOptionalViews() {
        // The default before any bind, so a row with no data shows neither amount nor arrow.
        amountView.setVisibility(GONE);
        arrowView.setVisibility(GONE);
    }

    /**
     * 赋值
     *
     * @param presenter presenter
     */
    public void setPresenter(ConsumeRecordPresenter presenter) {
        this.presenter = presenter;
    }
}
