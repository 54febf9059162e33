package vip;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.yj.xskd.R;

import admob.AdErrorInfo;
import admob.AdReward;
import app.glide.AppState;
import app.util.AdManager;
import app.util.SpUtil;
import listener.VideoListener;
import toast.ToastUtils;
import video.VideoPlayCounter;

/**
 * The reader's "free VIP" offer: a rewarded video played to its end gives a while of reading
 * without ads.
 */
public class FreeVipHelper {
    /** Stored minutes of ad-free reading one video gives (the server's setting). */
    public static final String KEY_REWARD_MINUTES = "dz.sp.free.vip.reward.minutes";
    /** The minutes given while the server has set none. */
    private static final String DEFAULT_REWARD_MINUTES = "30";

    /** Minutes of ad-free reading one video gives, as stored. */
    public String rewardValue;
    public VideoListener videoListener;

    public FreeVipHelper() {
        rewardValue = SpUtil.getInstance(AppState.getAppContext()).getString(KEY_REWARD_MINUTES, DEFAULT_REWARD_MINUTES);
    }

    /**
     * Whether the offer is made: not to ad-free users, nor when it gives no minutes. A stored
     * value that is no number throws NumberFormatException.
     */
    public boolean isEnabled() {
        if (SpUtil.getInstance(AppState.getAppContext()).isAdFree() || TextUtils.isEmpty(rewardValue)) {
            return false;
        }
        return Integer.parseInt(rewardValue.trim()) > 0;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Plays the rewarded video of the unit; played to its end, it counts for today and starts
     * the ad-free time.
     */
    public void showRewardVideo(Activity activity, String videoAdId) {
        if (activity == null) {
            ToastUtils.show(R.string.ads_video_failed);
            return;
        }
        final Context context = activity.getApplicationContext();
        AdManager.getInstance().showRewardVideo(activity, videoAdId, "阅读器", new AdManager.RewardVideoCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onReward(AdReward reward) {
                int minutes = Integer.parseInt(rewardValue.trim());
                new VideoPlayCounter().addPlay(context, minutes);
                ToastUtils.show(String.format(context.getString(R.string.ads_free_vip_granted), minutes));
            }

            @Override
            public void onClose() {
            }

            @Override
            public void onError(AdErrorInfo error) {
                ToastUtils.show(R.string.ads_video_failed);
            }
        });
    }
}
