/*
 * Relays an adapter's banner load outcome to a remote listener. onSuccess stores a non-null ad on
 * the owning wrapper, reports success and returns a result tied to the adapter spec. A null ad is
 * reported as a failure and yields null. onFailure forwards the error as a parcel. Remote
 * exceptions are logged and swallowed, so neither callback throws back to the adapter.
 */
package app.ads2;

import android.os.RemoteException;

import app.errors.LoadError;
import app.mediation.AdLoadListener;
import app.mediation.LoadedBannerAd;

public final class AdLoadCallback2 implements AdLoadListener {
    public final RtbAdapterWrapper owner;
    public final BannerLoadListener listener;
    public final AdapterSpec adapterSpec;

    @Override
    public final Object onSuccess(Object loaded) {
        LoadedBannerAd loadAd = (LoadedBannerAd) loaded;
        BannerAdResult result;
        if (loadAd == null) {
            AdLog.logWarning("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");

            try {
                this.listener.onLoadFailure("Adapter returned null.");
            } catch (RemoteException e) {
                AdLog.logException("", e);
            }

            result = null;
        } else {
            try {
                // Stored before onLoadSuccess, so the ad is already set on the owner when the
                // listener hears of success.
                RtbAdapterWrapper.setBannerAd(this.owner, loadAd);
                this.listener.onLoadSuccess();
            } catch (RemoteException e) {
                AdLog.logException("", e);
            }

            // Built even when the remote success call threw, because that exception is only
            // logged.
            result = new BannerAdResult(this.adapterSpec);
        }

        return result;
    }

    @Override
    public final void onFailure(LoadError loadAdError) {
        try {
            this.listener.onLoadError(loadAdError.toErrorParcel());
        } catch (RemoteException e) {
            AdLog.logException("", e);
        }

    }

    public AdLoadCallback2(RtbAdapterWrapper owner, BannerLoadListener listener, AdapterSpec adapterSpec) {
        this.owner = owner;
        this.listener = listener;
        this.adapterSpec = adapterSpec;
    }
}
