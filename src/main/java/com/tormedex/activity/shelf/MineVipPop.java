package com.tormedex.activity.shelf;

import app.glide.AppState;
import app.util.SpanUtils;
import app.util.SpUtil;
import app.util.TextViewUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tormedex.activity.reader.AbsPopupWindow;
import com.tormedex.bean.SubscribeInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

/**
 * Shows a full-screen membership popup with the daily award voucher text and a card styled for a
 * quarterly or monthly subscription. The constructor stores the top offset, the subscription info
 * and the award as text, then inflates the layout and sizes the window. initView finds the views,
 * sets the dim background and moves the card down by the top offset. initData fills the texts and
 * colours, and setListener makes both the okay button and the root layout dismiss the popup.
 */
public class MineVipPop extends AbsPopupWindow implements View.OnClickListener {

    private TextView redeemVoucher;
    private TextView okay;
    private LinearLayout rootLayout;
    private RelativeLayout subLayout;
    private String voucher;
    private TextView warmReminder, vip_title, enjoyMoreDiscounts;
    private Context context;
    private SubscribeInfo subscribeInfo;
    private ImageView enjoyArrow;
    /**
     * Top margin in pixels for the card, applied through LinearLayout params in initView.
     */
    private int marginTop;

    /**
     * 构造会员弹窗, 需要传入上下文
     *
     * @param context 上下文
     */
    public MineVipPop(Context context, int top, SubscribeInfo bean) {
        super(context);
        this.context = context;
        this.subscribeInfo = bean;
        this.marginTop = top;
        // The daily award becomes text so that it can fill the voucher format string in initData.
        this.voucher = bean.awardDaily + "";

        this.setContentView(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_mine_vip, null));
        // Matching the parent in both directions, with clipping off, lets the popup cover the
        // whole screen, including areas past the normal screen bounds.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setClippingEnabled(false);
    }

    @Override
    public void initData(View view) {

        TextViewUtils.applyUnderline(redeemVoucher);
        TextViewUtils.applyBoldStroke(vip_title);
        // The format comes from the application context, and the award fills its placeholder
        // before the stored suffix is appended; an award of 5 is formatted as text "5" and then
        // followed by the suffix.
        String awardFormat = AppState.getAppContext().getResources().getString(R.string.str_redeem_award);
        String voucherText = String.format(awardFormat, voucher) + SpUtil.getInstance().getAwardSuffix();
        redeemVoucher.setText(voucherText);
        SpanUtils.setColoredText(warmReminder, context.getString(R.string.sign_title), ContextCompat.getColor(context, R.color.color_100_FFFB28));
        // Quarter is checked first; a subscription that is neither quarter nor month keeps the
        // layout's default title, colours and background.
        if (this.subscribeInfo.isQuarter()) {
            vip_title.setText(context.getString(R.string.str_vip_quarter_member));
            vip_title.setTextColor(ContextCompat.getColor(context, R.color.color_100_0A2A55));
            enjoyMoreDiscounts.setTextColor(ContextCompat.getColor(context, R.color.color_70_0A2A55));
            redeemVoucher.setTextColor(ContextCompat.getColor(context, R.color.color_100_449CFF));
            enjoyArrow.setBackgroundResource(R.drawable.vip_quarter_right_arrow);
            subLayout.setBackgroundResource(R.drawable.pop_mine_vip_quarter_bg);
        } else if (this.subscribeInfo.isMonth()) {
            vip_title.setText(context.getString(R.string.str_vip_month_member));
            vip_title.setTextColor(ContextCompat.getColor(context, R.color.color_100_522F14));
            enjoyMoreDiscounts.setTextColor(ContextCompat.getColor(context, R.color.color_70_522F14));
            redeemVoucher.setTextColor(ContextCompat.getColor(context, R.color.color_100_F24800));
            enjoyArrow.setBackgroundResource(R.drawable.vip_month_right_arrow);
            subLayout.setBackgroundResource(R.drawable.pop_mine_vip_month_bg);
        }

    }

    @Override
    public void initView(View view) {
        redeemVoucher = view.findViewById(R.id.redeemVoucher);
        okay = view.findViewById(R.id.okay);
        vip_title = view.findViewById(R.id.vip_title);
        enjoyArrow = view.findViewById(R.id.enjoyArrow);
        warmReminder = view.findViewById(R.id.warmReminder);
        enjoyMoreDiscounts = view.findViewById(R.id.enjoyMoreDiscounts);
        // The popup's own background fills the whole screen behind the card.
        setBackgroundDrawable(context.getResources().getDrawable(R.color.color_70_000000));
        subLayout = view.findViewById(R.id.vipLayout);
        rootLayout = view.findViewById(R.id.rootLayout);
        // The cast needs the card's parent to be a LinearLayout, and the existing params are
        // changed in place.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) subLayout.getLayoutParams();
        layoutParams.topMargin = marginTop;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v != null) {
            int id = v.getId();
            // The okay button and a tap on the root layout both just dismiss the popup.
            if (id == R.id.okay) {
                dismiss();
            } else if (id == R.id.rootLayout) {
                dismiss();
            }
        }

        // Runs for every click, including a null view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setListener(View view) {

        okay.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
    }

}
