/*
 * Sign-in reward dialog. It shows the streak length, the base award and an extra bonus, and offers
 * an optional button to watch a rewarded video for that bonus. A native ad slot is filled from
 * AdManager's cached ad. The constructor stores the ids and the callback, and bindRewardInfo fills
 * the text. initData shows or hides the video button and attaches the ad. setListener makes a
 * click on the video button start a rewarded video through AdManager and log an exposure event.
 * dismiss asks for the next native ad before closing.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.AdmobFlowView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import base.BaseDialog;
import tracking.AdReporter;
import statistics.StatisticsManager;

import java.util.HashMap;

public class AdSignDialog extends BaseDialog {
    public final String logTag = "ad:AdSignDialog";
    public TextView titleText;
    public TextView bonusText;
    public TextView extraBonusText;
    public FrameLayout videoLayout;
    public FrameLayout adFrame;
    /**
     * Holds the extra-bonus text set in bindRewardInfo, not the base award, and is sent as "award"
     * in trackExposure.
     */
    public String award;
    public Activity activity;
    public String adId;
    public String videoAdId;
    public String adSlot;
    /**
     * Filled from preloadProduct; it alone decides whether a click starts a rewarded video, while
     * adNetwork controls the native ad.
     */
    public String adProduct;
    public String adNetwork;
    public AdManager.RewardVideoCallback callback;

    public AdSignDialog(Context context, String adId,String videoAdId,String preloadProduct,String adNetwork,String adSlot, AdManager.RewardVideoCallback callback) {
        super(context, R.style.dialog_ad_normal);
        // Throws ClassCastException if the context is not an Activity; the activity is needed to
        // show videos and build the ad view.
        this.activity = (Activity) context;
        this.adId = adId;
        this.videoAdId = videoAdId;
        this.adProduct = preloadProduct;
        this.adNetwork = adNetwork;
        this.adSlot = adSlot;
        this.callback = callback;
        setContentView(R.layout.a_dialog_ad_sign_reward);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Needs initView to have assigned the three text views first, or it throws
     * NullPointerException.
     */
    public void bindRewardInfo(String award, String continuousDay, String extraBonus) {
        // The tracked award is the extra bonus offered for the video
        this.award = extraBonus;
        titleText.setText("已連續簽到" + continuousDay + "天");
        // Here award is the parameter, which the field does not keep; for award "50" this shows
        // "+50".
        bonusText.setText("+" + award);
        extraBonusText.setText(extraBonus);
    }

    public final void trackExposure() {
        // Report the video button click with this dialog's reward info
        HashMap<String, String> map = new HashMap<>();
        map.put("play_location", "签到");
        // Any field not yet set is stored as null, which HashMap accepts.
        map.put("award", this.award);
        map.put("adProduct", adProduct);
        map.put("videoAdId", videoAdId);
        StatisticsManager.getInstance().trackEvent("dialog_expo", "ggjlsp", "", map, null);
    }

    @Override
    public void dismiss() {
        // The next native ad is requested only for the exact "Admob" network with a non-empty
        // adId, and this runs before the window closes.
        if (!TextUtils.isEmpty(adId) && "Admob".equals(adNetwork)) {
            AdManager.getInstance().loadNativeAd(activity, adId);
        }
        super.dismiss();
    }

    @Override
    public void initView() {
        adFrame = findViewById(R.id.adFrame);
        // The title id is taken from the com.dzpay R class, not this module's R.
        titleText = findViewById(com.dzpay.R.id.title);
        bonusText  = findViewById(R.id.bonus);
        extraBonusText = findViewById(R.id.extraBonus);
        videoLayout = findViewById(R.id.videoLayout);

        ImageView ivTv = findViewById(R.id.ivTv);
        // Alternate skins swap both the header image and the video button background.
        if (DeviceUtils.isSecondSkin() || DeviceUtils.isSecondSkinChannel()) {
            ivTv.setImageResource(R.drawable.ic_ad_top_tv2);
            videoLayout.setBackgroundResource(R.drawable.shape_play_ad_btn_bg2);
        }

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void initData() {
        // Without a video ad id the button is hidden, so no rewarded video can be requested.
        if (TextUtils.isEmpty(videoAdId)) {
            videoLayout.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.VISIBLE);
        }

        // 设置圆角
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#ff000000"));
        // The ad is attached only when a native ad is cached and the network is exactly "Admob";
        // otherwise the frame keeps its layout content and no event is sent.
        if (AdManager.nativeAd != null && "Admob".equals(adNetwork)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and above, clipping makes the ad view take the 4dp rounded corners of
                // the black background.
                adFrame.setClipToOutline(true);
            }
            gradientDrawable.setCornerRadius(DensityUtils.dp2px(getContext(), 4));
            adFrame.setBackground(gradientDrawable);
            // Clearing the frame keeps a repeated initData call from adding a second ad view.
            adFrame.removeAllViews();

            // 添加google原生广告布局
            AdmobFlowView adView = new AdmobFlowView(activity);
            adFrame.addView(adView);
            adView.setNativeAd(AdManager.nativeAd);

            // Event "2" carries the sign-in label and follows event "1", which AdDialogs sent
            // before showing the dialog.
            AdReporter.getInstance().reportAdEvent("2", adNetwork, adId, "", "签到");
        }
    }

    @Override
    public void setListener() {
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only when the product is exactly "Admob" does a click start a rewarded video;
                // the callback passed at construction receives the result.
                if ("Admob".equals(adProduct)) {
                    AdManager.getInstance().showRewardVideo(activity, videoAdId, adSlot, callback);
                }

                // The exposure is tracked on every click, even when no video was started.
                trackExposure();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
