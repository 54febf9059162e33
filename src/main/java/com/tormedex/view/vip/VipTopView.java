package com.tormedex.view.vip;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yj.xskd.R;

import app.util.SpUtil;

/**
 * The head of the VIP page: the user's name and whether the user is a VIP member.
 */
public class VipTopView extends LinearLayout {
    private final TextView nameView;
    private final TextView stateView;

    public VipTopView(Context context) {
        this(context, null);
    }

    public VipTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_vip_top, this);
        nameView = findViewById(R.id.tv_vip_top_name);
        stateView = findViewById(R.id.tv_vip_top_state);
        refresh();
    }

    /**
     * Shows the stored user and VIP state again.
     */
    public void refresh() {
        SpUtil sp = SpUtil.getInstance(getContext());
        String name = sp.getNickname();
        nameView.setText(TextUtils.isEmpty(name) ? getContext().getString(R.string.str_vip_top_guest) : name);
        boolean vip = sp.getInt("dz.sp.is.vip") == 1;
        stateView.setText(vip ? R.string.str_vip_top_member : R.string.str_vip_top_not_member);
    }
}
