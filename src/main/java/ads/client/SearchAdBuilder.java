/*
 * Produces a search ad from a context, a zzq size and an ad unit id. It does this through the
 * AdsManager creator, through a ClientApi, or by logging and returning a LiteAdManager. It holds
 * no listener, unlike InterstitialAdBuilder.
 */
package ads.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzq;

import wrapper.WrapperUtils;

public final class SearchAdBuilder extends AdBuilder {

    public final AdsManager adsManager;

    public final Context context;

    public final zzq adSize;

    public final String adUnitId;

    @Override
    public final Object createAd() throws RemoteException {
        // Passes null for the listener slot, since this builder has none, and 3 where
        // InterstitialAdBuilder passes 2.
        return AdsManager.getCreator(this.adsManager).createAd(this.context, this.adSize, this.adUnitId, null, 3);
    }

    @Override
    public final Object requestAd(ClientApi clientApi) throws RemoteException {
        // Goes through createAdView, whose argument list has no listener, with the same final int
        // that InterstitialAdBuilder sends.
        return clientApi.createAdView(WrapperUtils.wrap(this.context), this.adSize, this.adUnitId, 232400000);
    }

    @Override
    public final Object createPlaceholder() {
        AdsManager.logAdCreation(this.context, "search");
        return new LiteAdManager();
    }

    public SearchAdBuilder(AdsManager adsManager, Context context, zzq adSize, String adUnitId) {
        super();
        this.adsManager = adsManager;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
    }
}
