package app.util;

import android.app.Activity;
import android.text.TextUtils;

import com.tormedex.lib.utils.ALog;
import com.yj.xskd.R;

import admob.AdErrorInfo;
import admob.AdLoadCallback;
import admob.AdReward;
import admob.ContentCallback;
import admob.LoadErrorInfo;
import admob.NativeAd;
import admob.RequestOptions;
import admob.RewardVideoAd;
import app.glide.AppState;

/**
 * The app's one door to the ad service: keeps the native ad the ad dialogs show, and plays
 * rewarded videos, reporting each step of a play to the caller's callback.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    /** The ad network the app uses; callers compare ad configs against it. */
    private static final String AD_PRODUCT = "Admob";

    private static volatile AdManager instance;

    /** The last native ad loaded; null until one has come. */
    public static NativeAd nativeAd;
    /** A rewarded video loaded ahead of its play; dropped once it has been used. */
    public static RewardVideoAd pendingAd;

    /** The ad unit of the last rewarded video asked for. */
    public String adId;
    /** True while a rewarded video is being loaded or played, so taps don't start a second. */
    private boolean loading;
    private boolean nativeLoading;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public String getAdProduct() {
        return AD_PRODUCT;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Loads a native ad for the unit into {@link #nativeAd}, replacing the one there once it comes.
     */
    public void loadNativeAd(Activity activity, String nativeAdId) {
        if (TextUtils.isEmpty(nativeAdId) || nativeLoading) {
            return;
        }
        nativeLoading = true;
        NativeAd.load(activity, nativeAdId, new RequestOptions.Builder().build(), new AdLoadCallback<NativeAd>() {
            @Override
            public void onLoaded(NativeAd ad) {
                nativeLoading = false;
                nativeAd = ad;
            }

            @Override
            public void onFailed(LoadErrorInfo error) {
                nativeLoading = false;
                ALog.d(TAG, "native ad failed to load: " + error);
            }
        });
    }

    /**
     * Plays a rewarded video of the unit: the callback hears onSuccess when it shows, onReward
     * when it has played to its end, onClose when it is closed, or onError when none can play.
     * slot names the place it plays for, in the log.
     */
    public void showRewardVideo(final Activity activity, String videoAdId, String slot, final RewardVideoCallback callback) {
        if (loading) {
            ALog.d(TAG, "a rewarded video is already on its way; " + slot + " waits");
            return;
        }
        if (TextUtils.isEmpty(videoAdId)) {
            // No unit configured for this place: the app's own rewarded unit plays.
            videoAdId = AppState.getAppContext().getString(R.string.ads_reward_video_unit);
        }
        adId = videoAdId;
        loading = true;
        if (pendingAd != null && TextUtils.equals(pendingAd.getAdUnitId(), videoAdId)) {
            show(activity, pendingAd, callback);
            return;
        }
        RewardVideoAd.load(activity, videoAdId, new RequestOptions.Builder().build(), new AdLoadCallback<RewardVideoAd>() {
            @Override
            public void onLoaded(RewardVideoAd ad) {
                pendingAd = ad;
                show(activity, ad, callback);
            }

            @Override
            public void onFailed(LoadErrorInfo error) {
                loading = false;
                callback.onError(error);
            }
        });
    }

    public void play(Activity activity, String videoAdId, String slot, RewardVideoCallback callback) {
        showRewardVideo(activity, videoAdId, slot, callback);
    }

    private void show(Activity activity, final RewardVideoAd ad, final RewardVideoCallback callback) {
        ad.setContentCallback(new ContentCallback() {
            @Override
            public void onShowed() {
                callback.onSuccess();
            }

            @Override
            public void onFailedToShow(AdErrorInfo error) {
                pendingAd = null;
                loading = false;
                callback.onError(error);
            }

            @Override
            public void onDismissed() {
                if (pendingAd == ad) {
                    pendingAd = null;
                }
                loading = false;
                callback.onClose();
            }
        });
        ad.show(activity, new RewardVideoAd.RewardListener() {
            @Override
            public void onEarned(AdReward reward) {
                callback.onReward(reward);
            }
        });
    }

    /**
     * After a video of the unit was closed: loads the next one ahead, so the next play starts at
     * once.
     */
    public void closeAd(Activity activity, String videoAdId) {
        if (TextUtils.isEmpty(videoAdId) || (pendingAd != null && TextUtils.equals(pendingAd.getAdUnitId(), videoAdId))) {
            return;
        }
        RewardVideoAd.load(activity, videoAdId, new RequestOptions.Builder().build(), new AdLoadCallback<RewardVideoAd>() {
            @Override
            public void onLoaded(RewardVideoAd ad) {
                if (pendingAd == null) {
                    pendingAd = ad;
                }
            }

            @Override
            public void onFailed(LoadErrorInfo error) {
                ALog.d(TAG, "next rewarded video failed to load: " + error);
            }
        });
    }

    /**
     * The steps of one rewarded video play.
     */
    public interface RewardVideoCallback {
        /** The video shows. */
        void onSuccess();

        /** The video has played to its end: grant the reward. */
        void onReward(AdReward reward);

        /** The video was closed, played to its end or not. */
        void onClose();

        /** No video could be loaded or shown. */
        void onError(AdErrorInfo error);
    }
}
