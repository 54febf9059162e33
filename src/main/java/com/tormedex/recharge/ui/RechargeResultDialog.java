/*
 * A dialog shown after a recharge goes through, giving the coins added and, when given, the
 * vouchers, each followed by a unit suffix read from SpUtil. It cannot be cancelled, so it closes
 * only through its two buttons. Each button dismisses the dialog first and then calls the
 * listener, if there is one.
 */
package com.tormedex.recharge.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.yj.xskd.R;

import app.util.SpUtil;
import base.BaseDialog;

/**
 * Tells that a recharge went through and what it added (coins, and vouchers when there are
 * some). "Done" closes the recharge (onCancel); "Continue" stays on the recharge page
 * (onConitue).
 */
public class RechargeResultDialog extends BaseDialog {
    private final String coins;
    private final String vouchers;
    private final RechargeResultListner listener;
    private TextView coinsView;
    private TextView vouchersView;
    private TextView doneView;
    private TextView continueView;

    public interface RechargeResultListner {
        void onCancel();

        void onConitue();
    }

    /**
     * coins and vouchers are shown as given; a null or empty vouchers value hides its line.
     */
    public RechargeResultDialog(Context context, String coins, String vouchers, RechargeResultListner listener) {
        super(context, R.style.dialog_normal);
        this.coins = coins;
        this.vouchers = vouchers;
        this.listener = listener;
        setContentView(R.layout.dialog_recharge_result);
        // Not cancelable, so neither back nor a tap outside closes it, and the caller learns the
        // choice through onCancel or onConitue.
        setCancelable(false);
    }

    @Override
    public void initView() {
        coinsView = findViewById(R.id.tv_recharge_coins);
        vouchersView = findViewById(R.id.tv_recharge_vouchers);
        doneView = findViewById(R.id.tv_recharge_done);
        continueView = findViewById(R.id.tv_recharge_continue);
    }

    @Override
    public void initData() {
        // The suffixes are read once, when the data is bound.
        SpUtil sp = SpUtil.getInstance(getContext());
        coinsView.setText(getContext().getString(R.string.str_recharge_result_coins, coins, sp.getKdSuffix()));
        // TextUtils.isEmpty covers null too, so a recharge without vouchers shows only the coins
        // line.
        if (TextUtils.isEmpty(vouchers)) {
            vouchersView.setVisibility(View.GONE);
        } else {
            vouchersView.setText(getContext().getString(R.string.str_recharge_result_vouchers, vouchers, sp.getDjqSuffix()));
        }
    }

    @Override
    public void setListener() {
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs, so the dialog is gone whatever the listener
                // does next.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        continueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With a null listener the button only dismisses the dialog.
                if (listener != null) {
                    listener.onConitue();
                }
            }
        });
    }
}
