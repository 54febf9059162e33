package admob;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the mobile ad SDK's ad server (the real SDK and its network can't be had here):
 * answers each ad request a moment later on the main thread, as the real service does. A request
 * that names an ad unit is always filled with a plain placeholder ad; one without fails as an
 * invalid request.
 */
public final class AdService {
    /** How long an answer takes to come back. */
    static final long ANSWER_MILLIS = 200;
    /** The adapter name reported for every placeholder ad. */
    public static final String ADAPTER_NAME = "PlaceholderAdapter";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdService() {
    }

    /**
     * Answers a request for the ad unit: the ad when it names one, else an invalid-request error.
     */
    public static <T> void answer(final String adUnitId, final T ad, final AdLoadCallback<T> callback) {
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (TextUtils.isEmpty(adUnitId)) {
                    callback.onFailed(new LoadErrorInfo(AdErrorInfo.ERROR_INVALID_REQUEST, "Invalid request: no ad unit id"));
                } else {
                    callback.onLoaded(ad);
                }
            }
        }, ANSWER_MILLIS);
    }
}
