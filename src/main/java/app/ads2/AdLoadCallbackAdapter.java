/*
 * Forwards ad-load results to an optional callback: a loaded ad is wrapped with the unit id, and a
 * failure passes on a value read from the error object.
 */
package app.ads2;

import com.google.android.gms.ads.internal.client.zze;

public final class AdLoadCallbackAdapter extends AdLoadCallbackStub {
    public final format.LoadableAd.LoadCallback callback;
    public final String unitId;

    public AdLoadCallbackAdapter(format.LoadableAd.LoadCallback callback, String unitId) {
        this.callback = callback;
        this.unitId = unitId;
    }

    @Override
    public final void onAdLoaded(LoadedAd ad) {
        if (callback != null) {
            callback.onLoaded(new LoadedAdWrapper(ad, unitId));
        }
    }

    /**
     * Integer failure codes are ignored, so only the error-object path reaches the callback.
     */
    @Override
    public final void onAdFailedWithCode(int i) {
    }

    @Override
    public final void onAdFailedToLoad(zze error) {
        if (callback != null) {
            callback.onFailed(error.Oeb());
        }
    }
}
