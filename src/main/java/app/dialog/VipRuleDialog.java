/*
 * Shows a rule text in which every occurrence of three fixed phrases becomes a tappable link.
 * setRuleContent scans the text for the user-agreement and privacy-policy phrases, whose links
 * open CenterDetailActivity with a stored URL plus app and company query parameters. It also scans
 * for the subscription-management phrase, whose link opens the Google Play subscriptions page.
 * Each link dismisses the dialog after starting its page, and the close button only dismisses.
 */
package app.dialog;

import app.glide.AppState;
import app.util.CompanyInfo;
import app.util.SpUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseDialog;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.lib.utils.ALog;
import com.iss.app.IssActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.UrlUtils;

/**
 * 使用说明的弹窗
 */
public class VipRuleDialog extends BaseDialog {
    public TextView ruleText;
    public ImageView closeButton;

    public VipRuleDialog(Context context) {
        super(context, R.style.dialog_normal);
        setContentView(R.layout.dialog_vip_rule);
    }

    @Override
    public void initView() {
        closeButton = findViewById(R.id.close);
        ruleText = findViewById(R.id.tvRule);
        // Set once here so the ClickableSpans built later in setRuleContent receive taps.
        ruleText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setRuleContent(String rule){
        // A null or empty rule returns early and leaves any earlier text in place.
        if (TextUtils.isEmpty(rule)){
            return;
        }
        try {
            SpannableString ss = new SpannableString(rule);
            // The patterns are plain phrases without regex metacharacters, so each matches its
            // literal text. find() walks every occurrence, and each occurrence gets its own span
            // from start to end.
            Matcher match = Pattern.compile("用戶協議").matcher(rule);
            Matcher match2 = Pattern.compile("隱私政策").matcher(rule);
            while (match.find()) {
                ss.setSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, CenterDetailActivity.class);
                        String url = SpUtil.getInstance().getUserAgreementUrl();
                        // Each parameter value is URL-encoded as UTF-8 before it is appended. If
                        // any step throws, the error is logged and the URL keeps only the
                        // parameters added before it, so the page may open with some missing.
                        try {
                            url = UrlUtils.appendParam(url, "appname",
                                    URLEncoder.encode(AppState.getAppName(mContext), "utf-8"));
                            url = UrlUtils.appendParam(url, "company",
                                    URLEncoder.encode(CompanyInfo.getCompanyName(mContext), "utf-8"));
                            url = UrlUtils.appendParam(url, "companyl",
                                    URLEncoder.encode(CompanyInfo.getCompanyFullName(mContext), "utf-8"));
                        } catch (Exception e) {
                            ALog.printStackTrace(e);
                        }
                        intent.putExtra("url", url);
                        // The title extra carries the same phrase that was tapped.
                        intent.putExtra("notiTitle", "用戶協議");
                        mContext.startActivity(intent);
                        IssActivity.showActivity(mContext);
                        // The dialog is dismissed after the page is started, so it is not left
                        // showing when the user returns.
                        dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // The link color is a fixed opaque ARGB value, and the default underline
                        // is removed.
                        ds.setColor(Color.parseColor("#FFFF4B00"));
                        ds.setUnderlineText(false);
                    }
                }, match.start(), match.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            while (match2.find()) {
                ss.setSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, CenterDetailActivity.class);
                        String url = SpUtil.getInstance().getPrivacyPolicyUrl();
                        try {
                            url = UrlUtils.appendParam(url, "appname",
                                    URLEncoder.encode(AppState.getAppName(mContext), "utf-8"));
                            url = UrlUtils.appendParam(url, "company",
                                    URLEncoder.encode(CompanyInfo.getCompanyName(mContext), "utf-8"));
                            url = UrlUtils.appendParam(url, "companyl",
                                    URLEncoder.encode(CompanyInfo.getCompanyFullName(mContext), "utf-8"));
                        } catch (Exception e) {
                            ALog.printStackTrace(e);
                        }
                        intent.putExtra("url", url);
                        intent.putExtra("notiTitle", "隱私政策");
                        mContext.startActivity(intent);
                        IssActivity.showActivity(mContext);
                        dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#FFFF4B00"));
                        ds.setUnderlineText(false);
                    }
                }, match2.start(),
                        match2.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Subscription-management links are added after the other two, each over its own match
            // range.
            Matcher match1 = Pattern.compile("訂閱管理").matcher(rule);
            while (match1.find()) {
                ss.setSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                        // Activity, since the store page is launched from whatever context the
                        // dialog was built with.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#FFFF4B00"));
                        ds.setUnderlineText(false);
                    }
                }, match1.start(),
                        match1.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The text is set only when all spans were added. An exception while building spans is
            // printed and leaves the previous text showing.
            ruleText.setText(ss);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The close button only dismisses; beyond the auto-track hook, no callback or
                // tracking runs.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

}
