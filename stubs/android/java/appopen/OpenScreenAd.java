package appopen;

import android.app.Activity;
import android.content.Context;

import admob.AdLoadCallback;
import admob.AdService;
import admob.FullScreenAd;
import admob.RequestOptions;

/**
 * Stand-in for the mobile ad SDK's app-open ad (the real SDK can't be had here): a loaded ad
 * shows once as a placeholder screen until it is closed.
 */
public class OpenScreenAd extends FullScreenAd {

    private OpenScreenAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Requests an app-open ad for the given screen orientation (1 portrait, 2 landscape).
     */
    public static void load(Context context, String adUnitId, RequestOptions request, int orientation, LoadCallback callback) {
        AdService.answer(adUnitId, new OpenScreenAd(adUnitId), callback);
    }

    public void show(Activity activity) {
        present(activity, "App-open ad (placeholder)", 0, null);
    }

    /**
     * Receives the loaded app-open ad, or why none came.
     */
    public abstract static class LoadCallback extends AdLoadCallback<OpenScreenAd> {
    }
}
