/*
 * Maps a SeekBar's positions onto the batches of a lot order page. bindData() stores the page and
 * sets the bar's max to one less than the batch count. Every progress change, from the user or
 * from code, goes through select(), which shows that batch's tips and discount price and tells the
 * listener. The listener is always passed true as its second argument.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dzorder.netbean.PayLotOrderPageBeanInfo;
import com.yj.xskd.R;

/**
 * The batch picker as a slider (lots_tips_type 2): each step is one batch of the order page,
 * shown with its tips and price; the listener hears the batch slid to.
 */
public class OrderLotChapterSeekBarView extends LinearLayout {

    public SeekBar seekBar;
    public TextView tipsView;
    public TextView priceView;
    public PayLotOrderPageBeanInfo orderInfo;
    public OnChapterSelectListener listener;

    public OrderLotChapterSeekBarView(Context context) {
        this(context, null);
    }

    public OrderLotChapterSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_order_lot_seekbar, this, true);
        tipsView = findViewById(R.id.textView_seekTips);
        priceView = findViewById(R.id.textView_seekPrice);
        seekBar = findViewById(R.id.seekBar_lot);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // This also fires for setProgress from code, so the listener hears both drags and
                // the reset in bindData().
                select(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public void setOnChapterSelectListener(OnChapterSelectListener listener) {
        this.listener = listener;
    }

    /**
     * One step per batch; the first batch is chosen.
     */
    public void bindData(PayLotOrderPageBeanInfo info) {
        orderInfo = info;
        // 5 batches give max 4, that is steps 0 to 4; 0 or 1 batches give max 0. A null page
        // counts as 0 steps, and select() then returns at its guard.
        int steps = info == null ? 0 : info.lotOrderBeans.size();
        seekBar.setMax(Math.max(0, steps - 1));
        // setProgress(0) on a bar already at 0 fires no change, so the first batch is selected
        // directly here; either way select(0) runs once per bind.
        if (seekBar.getProgress() == 0) {
            select(0);
        } else {
            // moving the bar back selects the first batch through its listener
            seekBar.setProgress(0);
        }
    }

    public void select(int index) {
        // Guards against a null page and an out-of-range index, such as progress 0 on an empty
        // list.
        if (orderInfo == null || index < 0 || index >= orderInfo.lotOrderBeans.size()) {
            return;
        }
        PayLotOrderPageBeanInfo.LotOrderBean bean = orderInfo.lotOrderBeans.get(index);
        tipsView.setText(bean.tips);
        priceView.setText(bean.discountPrice);
        if (listener != null) {
            listener.onChapterSelected(bean, true);
        }
    }

    public interface OnChapterSelectListener {
        void onChapterSelected(PayLotOrderPageBeanInfo.LotOrderBean itemBean, boolean isSubscribed);
    }
}
