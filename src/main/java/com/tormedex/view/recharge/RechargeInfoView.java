/*
 * Builds the top info block of the recharge page. It inflates one of three layouts and sets
 * paddings based on DeviceUtils style checks, then collects seven TextViews by id. setInfo maps a
 * string array onto those views by index, hiding empty or missing entries, and shows the
 * single-order row only for a full seven-entry array. updateInfo later rewrites a line found by
 * its prefix, together with the line after it.
 */
package com.tormedex.view.recharge;

import app.util.DeviceUtils;
import app.util.DensityUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.xskd.R;

/**
 * 充值页面的顶部
 */
public class RechargeInfoView extends LinearLayout {
    public Context context;
    /**
     * Slot i holds text_info(i+1), so setInfo's array index i drives text_info(i+1).
     */
    public TextView[] infoViews = new TextView[7];
    public RelativeLayout singleOrderLayout;

    public RechargeInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        setupDefaults();
        setupListeners();
    }

    public final void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        int padding20 = DensityUtils.dip2px(context, 20);
        int padding15 = DensityUtils.dip2px(context, 15);
        int padding8 = DensityUtils.dip2px(context, 8);
        View parentView;
        // Style three is checked before style two. Only style two changes the paddings, to
        // 12/16/12 dp; the others use 20 dp top, 15 dp sides and 8 dp bottom.
        if (DeviceUtils.isStyleThree()) {
            parentView = LayoutInflater.from(context).inflate(R.layout.view_rechargeinfo3, this);
        } else if (DeviceUtils.isStyleTwo()) {
            parentView = LayoutInflater.from(context).inflate(R.layout.view_rechargeinfo2, this);
            padding20 = DensityUtils.dip2px(context, 12);
            padding15 = DensityUtils.dip2px(context, 16);
            padding8 = DensityUtils.dip2px(context, 12);
        } else {
            parentView = LayoutInflater.from(context).inflate(R.layout.view_rechargeinfo1, this);
        }
        // The arguments are left, right, top and bottom, so the sides share padding15.
        setPadding(padding15, padding20, padding15, padding8);

        setOrientation(VERTICAL);

        infoViews[0] = parentView.findViewById(R.id.text_info1);
        infoViews[1] = parentView.findViewById(R.id.text_info2);
        infoViews[2] = parentView.findViewById(R.id.text_info3);
        infoViews[3] = parentView.findViewById(R.id.text_info4);
        infoViews[4] = parentView.findViewById(R.id.text_info5);
        infoViews[5] = parentView.findViewById(R.id.text_info6);
        infoViews[6] = parentView.findViewById(R.id.text_info7);
        singleOrderLayout = findViewById(R.id.single_order_layout);

        if (DeviceUtils.isStyleThree()) {
            // Only style three gets a background image; the other styles keep whatever their
            // layout provides.
            setBackgroundResource(R.drawable.ic_pay_top_bg);
        }
    }

    public final void setupDefaults() {
    }

    public final void setupListeners() {
    }

    public void setInfo(String[] info) {
        // info must be non-null. The single-order row shows only when there are exactly seven
        // entries and the seventh is non-empty.
        if (info.length == 7 && !TextUtils.isEmpty(info[6])) {
            singleOrderLayout.setVisibility(View.VISIBLE);
        } else {
            singleOrderLayout.setVisibility(View.GONE);
        }
        // Example: a three-entry array sets or hides views 0 to 2 by their content and hides views
        // 3 to 6. Entries past the seventh are ignored.
        for (int i = 0; i < infoViews.length; i++) {
            if (i < info.length) {
                if (TextUtils.isEmpty(info[i])) {
                    // Visibility is changed only when it differs from the current value.
                    if (infoViews[i].getVisibility() != View.GONE) {
                        infoViews[i].setVisibility(View.GONE);
                    }
                } else {
                    infoViews[i].setText(info[i]);
                    if (infoViews[i].getVisibility() != View.VISIBLE) {
                        infoViews[i].setVisibility(View.VISIBLE);
                    }
                }
            } else if (infoViews[i].getVisibility() != View.GONE) {
                infoViews[i].setVisibility(View.GONE);
            }
        }
    }

    public void updateInfo(String prefix, String value, String prefix2, String value2) {
        try {
            TextView prefixView = infoViews[0];
            // The first visible line of the first two that starts with prefix is rewritten, and
            // the line after it gets prefix2 plus value2. If neither matches, nothing changes.
            // Exceptions such as a null prefix in startsWith are caught and printed.
            if (prefixView.getVisibility() == VISIBLE && prefixView.getText().toString().startsWith(prefix)) {
                infoViews[0].setText(prefix + value);
                infoViews[1].setText(prefix2 + value2);
            } else if (infoViews[1].getVisibility() == VISIBLE && infoViews[1].getText().toString().startsWith(prefix)) {
                infoViews[1].setText(prefix + value);
                infoViews[2].setText(prefix2 + value2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
