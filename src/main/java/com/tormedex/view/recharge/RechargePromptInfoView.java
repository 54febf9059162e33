/*
 * Shows recharge notes in a block that can be collapsed. The constructor reads an expanded flag
 * from the XML attributes, inflates view_recharge_info and fills the three tip lines and two info
 * lines from string resources. initContent then rewrites the info lines with the stored user id,
 * an optional stored tip and the contact line, so it must run after initView has found those
 * views. A tap on infoLayout, debounced by 500 ms, toggles promptLayout, the arrow's selected
 * state and the toggle label, then flips expanded.
 */
package com.tormedex.view.recharge;

import app.util.DensityUtils;
import app.util.SpUtil;
import app.util.StyledTextBuilder;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

/**
 * 充值界面的提示信息
 */

public class RechargePromptInfoView extends LinearLayout implements View.OnClickListener {

    public LinearLayout promptLayout;
    public TextView tvInfo1;
    public TextView tvInfo2;
    public TextView tvContact;
    public ImageView arrowIcon;
    public TextView tvToggle;
    public RelativeLayout infoLayout;

    /**
     * Milliseconds of the previous tap, written even for rejected taps.
     */
    public long lastClickTime = 0;
    /**
     * Starting value comes from the XML attribute; after that onClick flips it on each accepted
     * tap of infoLayout.
     */
    public boolean expanded = false;
    public Context context;

    public RechargePromptInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs,
                com.melroro.R.styleable.RechargePromptInfoView, 0, 0);
        // Reads attribute index 0 of the styleable and defaults to collapsed; recycle returns the
        // TypedArray once the value is read.
        expanded = a.getBoolean(0, false);
        a.recycle();

        initView();
        initContent();
        initListener();
    }

    public final void initView() {
        setOrientation(VERTICAL);
        View convertView = LayoutInflater.from(context).inflate(R.layout.view_recharge_info, this);

        int paddingWidth = DensityUtils.dip2px(context, 15);
        // 15 dp horizontal padding on both sides and none vertically.
        setPadding(paddingWidth, 0, paddingWidth, 0);

        tvInfo1 = convertView.findViewById(R.id.textview_info1);
        tvInfo2 = convertView.findViewById(R.id.textview_info2);
        tvContact = convertView.findViewById(R.id.textview_info3);
        promptLayout = convertView.findViewById(R.id.linearlayout_prompt);
        arrowIcon = convertView.findViewById(R.id.imageview_jt);
        tvToggle = convertView.findViewById(R.id.textview_sq);
        infoLayout = convertView.findViewById(R.id.relative_rechargeinfo);

        TextView textView1 = convertView.findViewById(R.id.tips1);
        TextView textView2 = convertView.findViewById(R.id.tips2);
        TextView textView3 = convertView.findViewById(R.id.tips3);

        String colorStr1 = context.getString(R.string.recharge_list_remind_1);
        String colorStr2 = context.getString(R.string.recharge_list_remind_2);
        String colorStr3 = context.getString(R.string.recharge_list_remind_3);

        textView1.setText(colorStr1);
        textView2.setText(colorStr2);
        textView3.setText(colorStr3);

        // Placeholder texts: initContent always replaces tvInfo1, but replaces tvInfo2 only when a
        // tip string is stored.
        tvInfo1.setText(context.getString(R.string.recharge_list_remind_4));
        tvInfo2.setText(context.getString(R.string.recharge_list_remind_6));

        // Starting expanded shows the prompt and hides the arrow and label; starting collapsed
        // leaves the visibilities set by the layout.
        if (expanded) {
            if (arrowIcon.getVisibility() != View.GONE) {
                arrowIcon.setVisibility(View.GONE);
            }
            if (tvToggle.getVisibility() != View.GONE) {
                tvToggle.setVisibility(View.GONE);
            }
            if (promptLayout.getVisibility() != View.VISIBLE) {
                promptLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    public final void showContactTips() {
        String colorStr = "4." + "若是充值后看点长时间无变化，请记录您的用户ID：";
        String idStr = SpUtil.getInstance(context).getUserId();
        String colorStr2 = "后致电客服。";

        int color = getResources().getColor(R.color.dz_recharge_color_ff7775ca);
        StyledTextBuilder builder = new StyledTextBuilder(colorStr)
                .appendColored(idStr, color)
                .append(colorStr2);

        tvInfo1.setText(builder);

        String tipinfo = SpUtil.getInstance(context).getString("sp.dz.recharge.tip.info");
        if (!TextUtils.isEmpty(tipinfo)) {
            tvInfo2.setText("6." + tipinfo);

            builder.clear();
            builder.append("7." + "客服电话：");
            builder.appendColored("400-555-0100", color);
            builder.append("。");

            tvContact.setText(builder);
        } else {
            builder.clear();
            builder.append("7." + "客服电话：");
            builder.appendColored("400-555-0100", color);
            builder.append("。");

            tvContact.setText(builder);
        }
    }

    public final void initListener() {
        infoLayout.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        long currentClick = System.currentTimeMillis();
        // The label, arrow and prompt are set from the current state first, and expanded is
        // flipped afterwards: a collapsed view shows the prompt with the sq label and a selected
        // arrow.
        if (currentClick - lastClickTime > 500) { // 防止快速点击
            if (v.getId() == R.id.relative_rechargeinfo) {
                if (expanded) { // 已经显示的情况
                    tvToggle.setText(getResources().getString(R.string.str_recharge_other_payway_zk));
                    arrowIcon.setSelected(false);
                    if (promptLayout.getVisibility() != View.GONE) {
                        promptLayout.setVisibility(View.GONE);
                    }
                } else {
                    tvToggle.setText(getResources().getString(R.string.str_recharge_other_payway_sq));
                    arrowIcon.setSelected(true);
                    if (promptLayout.getVisibility() != View.VISIBLE) {
                        promptLayout.setVisibility(View.VISIBLE);
                    }
                }
                expanded = !expanded;
            }
        }
        // Every tap, rejected or not, moves the debounce window and is tracked.
        lastClickTime = currentClick;
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void initContent() {
        // The contact tips need the SpUtil user id and stored tip, which are read once here at
        // construction.
        showContactTips();
    }
}
