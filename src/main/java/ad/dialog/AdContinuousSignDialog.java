/*
 * Dialog shown for a consecutive sign-in streak. It shows the streak length and the voucher award
 * and, when a native ad is already cached in AdManager for the Admob network, places it in a
 * rounded black frame and reports an ad event. The constructor stores the ad id and network and
 * inflates the layout. initView and initData wire the views and the ad, and setSignInfo fills the
 * text. Dismissing the dialog asks AdManager to load another native ad with the same id.
 */
package ad.dialog;

import app.util.AdManager;
import app.util.DensityUtils;
import app.util.DeviceUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.ads.nativetemplates.AdmobFlowView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import base.BaseDialog;
import tracking.AdReporter;

public class AdContinuousSignDialog extends BaseDialog {
    public final String logTag = "ad:AdContinueSignDialog";
    public FrameLayout adFrame;
    public TextView daysText;
    public TextView gotBonusText;
    public Activity activity;
    public String adId;
    public String adNetwork;

    /**
     * The context is cast to Activity, so any other Context throws ClassCastException here; the
     * activity is later needed to build the ad view and to load ads.
     */
    public AdContinuousSignDialog(Context context, String adId,String adNetwork) {
        super(context, R.style.dialog_ad_normal);
        this.activity = (Activity) context;
        this.adId = adId;
        this.adNetwork = adNetwork;
        setContentView(R.layout.a_dialog_ad_sign_continuous1);
        // The dialog window spans the full screen width but is only as tall as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void dismiss() {
        // Before closing, another native ad is requested, but only for the Admob network with a
        // non-empty adId; the network check is exact and case-sensitive.
        if (!TextUtils.isEmpty(adId) && "Admob".equals(adNetwork)) {
            AdManager.getInstance().loadNativeAd(activity, adId);
        }
        super.dismiss();
    }

    @Override
    public void initView() {
        adFrame = (FrameLayout) findViewById(R.id.adFrame);
        daysText = (TextView) findViewById(R.id.days);
        gotBonusText = (TextView) findViewById(R.id.gotBonus);

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ConstraintLayout topLayout = (ConstraintLayout) findViewById(R.id.topLayout);
        // Either of the two alternate-skin checks swaps the header background; otherwise the
        // layout's own background stays.
        if (DeviceUtils.isSecondSkin() || DeviceUtils.isSecondSkinChannel()) {
            topLayout.setBackgroundResource(R.drawable.ic_ad_sign_continuous_bg2);
        }
    }

    @Override
    public void initData() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#ff000000"));
        // The ad is attached only when the shared static nativeAd is non-null and the network is
        // exactly "Admob"; otherwise the frame is left as laid out and no event is reported.
        if (AdManager.nativeAd != null && "Admob".equals(adNetwork)) {
            gradientDrawable.setCornerRadius(DensityUtils.dp2px(getContext(), 4));
            adFrame.setBackground(gradientDrawable);
            // Clipping to the outline, on API 21 and above, makes the ad view follow the 4dp
            // rounded corners of the background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                adFrame.setClipToOutline(true);
            }
            // Clearing the frame first keeps a second initData call from stacking two ad views.
            adFrame.removeAllViews();

            // 添加google原生广告布局
            AdmobFlowView adView = new AdmobFlowView(activity);
            adFrame.addView(adView);
            adView.setNativeAd(AdManager.nativeAd);

            // Event "2" is reported with the label for ordinary sign-in, after AdDialogs has
            // already reported event "1" for this dialog.
            AdReporter.getInstance().reportAdEvent("2", adNetwork, adId, "", "普通签到");
        }
    }

    @Override
    public void setListener() {

    }

    /**
     * Relies on initView having already assigned daysText and gotBonusText, or this throws
     * NullPointerException; both strings are concatenated as given, so a null shows as "null".
     */
    public void setSignInfo(String award, String continuousDay) {
        daysText.setText("連續簽到 " + continuousDay + " 天");
        gotBonusText.setText("獲得" + award + "代金券");
    }


}
