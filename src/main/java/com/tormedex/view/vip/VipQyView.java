/*
 * Vertical container that inflates its fixed content layout and pads it by 20 dp left and right, 8
 * dp top and 2 dp bottom, converted for screen density. The constructor runs two further setup
 * steps after the layout, and both are empty.
 */
package com.tormedex.view.vip;

import app.util.DensityUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.yj.xskd.R;

public class VipQyView extends LinearLayout {

    public Context context;

    public VipQyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
        initSecondary();
        initExtras();
    }

    public final void initLayout() {
        int secValue = DensityUtils.dip2px(context, 20);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_vip_qy, this);
        setPadding(secValue, DensityUtils.dip2px(context, 8), secValue, DensityUtils.dip2px(context, 2));
    }

    public final void initSecondary() {

    }

    public final void initExtras() {

    }
}
