/*
 * Turns the outcome of a mediation ad load into calls on a RemoteLoadListener. On success the
 * loaded ad is stored on the MediationLoader before the listener hears of it, and a
 * LoadedAdCallback wrapping the same listener is returned. On failure the error is logged and then
 * reported to the listener in three forms.
 */
package app.ads2;

import android.os.RemoteException;

import errors.AdErrorInfo;
import mediation.AdLoadCallback;
import mediation.LoadedAd;
import mediation.MediationAdapter;

public final class AdLoadResultHandler implements AdLoadCallback {
    public final MediationLoader loader;
    public final RemoteLoadListener listener;
    public final MediationAdapter adRequest;

    @Override
    public final Object onSuccess(Object result) {
        LoadedAd loadedAd = (LoadedAd) result;
        // A RemoteException from the listener is only logged, so the LoadedAdCallback is still
        // returned even if onAdLoaded did not get through.
        try {
            MediationLoader.setLoadedAd(this.loader, loadedAd);
            this.listener.onAdLoaded();
        } catch (RemoteException e) {
            AdLog.logError("", e);
        }
        return new LoadedAdCallback(this.listener);
    }

    @Override
    public final void onFailure(AdErrorInfo error) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(this.adRequest.getClass().getCanonicalName());
            sb.append("failed to load mediation ad: ErrorCode = ");
            sb.append(error.getCode());
            sb.append(". ErrorMessage = ");
            sb.append(error.getMessage());
            sb.append(". ErrorDomain = ");
            sb.append(error.getDomain());
            AdLog.logMessage(sb.toString());
            // The three notifications run in this order inside one try block, so if one throws,
            // the later ones are skipped.
            this.listener.onAdFailedWithError(error.toRemoteError());
            this.listener.onAdFailedWithMessage(error.getCode(), error.getMessage());
            this.listener.onAdFailedWithCode(error.getCode());
        } catch (RemoteException e) {
            AdLog.logError("", e);
        }
    }

    public AdLoadResultHandler(MediationLoader loader, RemoteLoadListener listener, MediationAdapter adapter) {
        this.loader = loader;
        this.listener = listener;
        this.adRequest = adapter;
    }
}
