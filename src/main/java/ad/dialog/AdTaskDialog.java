/*
 * Task reward dialog with a double-reward video button and a native ad slot. The constructor
 * stores the product, network, ids and callback, then inflates the layout. setAward writes the
 * award and sets whether the video button is visible. initData does the same visibility check and
 * attaches the cached native ad when the network is Admob. A click on the video button starts a
 * rewarded video only for the Admob product, and every click logs an exposure. dismiss requests
 * the next native ad before closing.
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

public class AdTaskDialog extends BaseDialog {
    public final String logTag = "ad:AdTaskDialog";

    public FrameLayout adFrame;
    public TextView bonusText;
    public FrameLayout videoLayout;
    public Activity activity;
    public String adId;
    public String adNetwork;
    public String videoAdId;
    public String award;
    public String adSlot;
    /**
     * Comes from preloadProduct; it controls whether a click starts a video, while adNetwork
     * controls the native ad.
     */
    public String adProduct;
    public AdManager.RewardVideoCallback callback;

    public AdTaskDialog(Context context, String preloadProduct,String adNetwork, String videoAdId,
                        String adId, String adSlot, AdManager.RewardVideoCallback callback) {
        super(context, R.style.dialog_ad_normal);
        this.adProduct = preloadProduct;
        this.adNetwork = adNetwork;
        // Throws ClassCastException if the context is not an Activity.
        this.activity = (Activity) context;
        this.adId = adId;
        this.videoAdId = videoAdId;
        this.adSlot = adSlot;
        this.callback = callback;
        setContentView(R.layout.a_dialog_ad_task);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Needs initView to have assigned videoLayout and bonusText, or it throws
     * NullPointerException; the visibility check matches the one in initData, so both set the same
     * state. For award "20" the bonus text reads "+20".
     */
    public void setAward(String award) {
        this.award = award;
        if (TextUtils.isEmpty(videoAdId)) {
            videoLayout.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.VISIBLE);
        }
        bonusText.setText("+" + award);
    }

    public final void trackExposure() {
        // Report the video button click with this dialog's reward info
        HashMap<String, String> map = new HashMap<>();
        map.put("play_location", "双倍任务");
        map.put("award", this.award);
        map.put("adProduct", adProduct);
        map.put("videoAdId", videoAdId);
        // Entries not yet set, such as award before setAward, go in as null values.
        StatisticsManager.getInstance().trackEvent("dialog_expo", "ggjlsp", "", map, null);
    }

    @Override
    public void initView() {
        adFrame = (FrameLayout) findViewById(R.id.adFrame);
        bonusText = (TextView) findViewById(R.id.bonus);
        videoLayout = (FrameLayout) findViewById(R.id.videoLayout);

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Alternate skins swap the header image and the video button background together.
        ImageView topImg = (ImageView) findViewById(R.id.topImg);
        if (DeviceUtils.isSecondSkin() || DeviceUtils.isSecondSkinChannel()) {
            topImg.setImageResource(R.drawable.ic_ad_top_bonus2);
            videoLayout.setBackgroundResource(R.drawable.shape_play_ad_btn_bg2);
        }
    }

    @Override
    public void initData() {
        // An empty or null videoAdId hides the button, so no rewarded video can be requested.
        if (TextUtils.isEmpty(videoAdId)) {
            videoLayout.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.VISIBLE);
        }

        // 设置圆角
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#ff000000"));
        // The ad is attached only when a native ad is cached and the network is exactly "Admob";
        // otherwise nothing is added and no event is sent.
        if (AdManager.nativeAd != null && "Admob".equals(adNetwork)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Clipping to the outline, on API 21 and above, rounds the ad's corners to match
                // the 4dp background.
                adFrame.setClipToOutline(true);
            }
            gradientDrawable.setCornerRadius(DensityUtils.dp2px(getContext(), 4));
            adFrame.setBackground(gradientDrawable);
            // Clearing the frame keeps a repeated initData call from stacking ad views.
            adFrame.removeAllViews();

            // 添加google原生广告布局
            AdmobFlowView adView = new AdmobFlowView(activity);
            adFrame.addView(adView);
            adView.setNativeAd(AdManager.nativeAd);

            // Event "2" is sent with the task label after AdDialogs reported event "1" for this
            // dialog.
            AdReporter.getInstance().reportAdEvent("2", adNetwork, adId, "", "任务");
        }
    }

    @Override
    public void setListener() {
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A rewarded video starts only for the exact "Admob" product; the stored callback
                // receives its result.
                if ("Admob".equals(adProduct)) {
                    AdManager.getInstance().showRewardVideo(activity, videoAdId, adSlot, callback);
                }

                // The exposure is tracked on every click, whether or not a video was started.
                trackExposure();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void dismiss() {
        // The next native ad is loaded only for the Admob network with a non-empty adId, before
        // the dialog closes.
        if (!TextUtils.isEmpty(adId) && "Admob".equals(adNetwork)) {
            AdManager.getInstance().loadNativeAd(activity, adId);
        }
        super.dismiss();
    }

}
