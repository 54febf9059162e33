/*
 * Shows recharge rules in a cancelable dialog, with an optional line about how long bonuses stay
 * valid and a protocol line holding two tappable links. showRecharge fills in the texts, rebuilds
 * the links and shows the dialog. Each link opens CenterDetailActivity with an agreement URL read
 * from SettingsStore, and the close view dismisses the dialog.
 */
package app.dialog;

import config.SettingsStore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import base.BaseDialog;

import com.tormedex.activity.CenterDetailActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

/**
 * 充值规则说明弹窗
 */
public class RechargeRuleDialog extends BaseDialog implements View.OnClickListener {
    public TextView vipDescText;
    public Activity activity;
    public TextView protocolText;
    public TextView bonusValidText;

    public RechargeRuleDialog(Activity activity) {
        super(activity, R.style.dialog_normal);
        this.activity = activity;
        setContentView(R.layout.dialog_recharge_rule);
    }

    public void showRecharge(String rule, int day) {
        // The bonus line is shown only for a positive day count. For zero or less, its visibility
        // stays as the layout or an earlier call set it. For day 7 the string resource is
        // formatted with "7".
        if (day > 0) {
            bonusValidText.setText(String.format(getContext().getString(R.string.str_recharge_tip_5), day + ""));
            bonusValidText.setVisibility(View.VISIBLE);
        }
        vipDescText.setText(rule);
        // A fresh SpannableString replaces the text on every call, so repeated shows do not stack
        // spans.
        setupProtocolLinks(protocolText);
        show();
    }

    @Override
    public void initData() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        bonusValidText = findViewById(R.id.tips_bonus_valid);
        protocolText = findViewById(R.id.tv_vip_tips_protocol);
        vipDescText = findViewById(R.id.vipDesc);
    }

    public void setupProtocolLinks(TextView textView) {

        SpannableString spannableString = new SpannableString(getContext().getString(R.string.str_vip_tips));
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // Both spans use fixed character offsets into the str_vip_tips resource (19 to 26 and 38
        // to 48, end exclusive), so they must be updated whenever that text changes. A resource
        // shorter than 48 characters makes setSpan throw.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CenterDetailActivity.class);
                intent.putExtra("url", SettingsStore.getVipAgreementUrl());
                // No dismiss is called, so the dialog stays open underneath while the agreement
                // page is shown.
                activity.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link drawing and only overrides the color and removes the
                // underline.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#4A90E2"));
                ds.setUnderlineText(false);
            }
        }, 19, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CenterDetailActivity.class);
                intent.putExtra("url", SettingsStore.getRechargeAgreementUrl());
                activity.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#4A90E2"));
                ds.setUnderlineText(false);
            }
        }, 38, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                // Only the close view is handled; any other id leaves the dialog open.
                case R.id.close:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setListener() {
        findViewById(R.id.close).setOnClickListener(this);
    }

}
