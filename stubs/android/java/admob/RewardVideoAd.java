package admob;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the mobile ad SDK's rewarded video (the real SDK can't be had here): a loaded
 * video shows once as a placeholder screen; when it has played to its end the listener gets the
 * reward, and closing it earlier grants nothing.
 */
public class RewardVideoAd extends FullScreenAd {
    /** How long the placeholder video plays. */
    public static final long PLAY_MILLIS = 5000;

    private RewardVideoAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, RequestOptions request, AdLoadCallback<RewardVideoAd> callback) {
        AdService.answer(adUnitId, new RewardVideoAd(adUnitId), callback);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void show(Activity activity, final RewardListener listener) {
        present(activity, "Video ad (placeholder)", PLAY_MILLIS, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onEarned(new AdReward("reward", 1));
                }
            }
        });
    }

    /**
     * Told when the video has played to its end.
     */
    public interface RewardListener {
        void onEarned(AdReward reward);
    }
}
