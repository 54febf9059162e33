/*
 * Produces an interstitial ad in one of three ways: through the creator from
 * AdsManager.getCreator, through a ClientApi, or by logging and returning a LiteAdManager. All
 * inputs are final fields set by the constructor, so every path uses the same values.
 */
package ads.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzq;

import app.ads2.AdEventListener;
import wrapper.WrapperUtils;

public final class InterstitialAdBuilder extends AdBuilder {

    public final AdsManager adsManager;

    public final Context context;

    public final zzq adSize;

    public final String adUnitId;

    public final AdEventListener listener;

    @Override
    public final Object createAd() throws RemoteException {
        // The trailing 2 fills the slot where SearchAdBuilder passes 3.
        return AdsManager.getCreator(this.adsManager).createAd(this.context, this.adSize, this.adUnitId, this.listener, 2);
    }

    @Override
    public final Object requestAd(ClientApi clientApi) throws RemoteException {
        // ClientApi takes a wrapper rather than a Context, so the context is wrapped first. The
        // final int matches the one SearchAdBuilder sends.
        return clientApi.createInterstitialAd(WrapperUtils.wrap(this.context), this.adSize, this.adUnitId, this.listener, 232400000);
    }

    @Override
    public final Object createPlaceholder() {
        AdsManager.logAdCreation(this.context, "interstitial");
        return new LiteAdManager();
    }

    public InterstitialAdBuilder(AdsManager adsManager, Context context, zzq adSize, String adUnitId, AdEventListener listener) {
        super();
        this.adsManager = adsManager;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }
}
