/*
 * Overrides three AdBuilder methods, each producing a rewarded ad object from the stored context,
 * ad unit id and adapter creator. It can build the object directly through AdFactory, through a
 * remote AdClientApi, or as a FallbackAd.
 */
package ads.client;

import android.content.Context;
import android.os.RemoteException;

import app.ads2.AdapterCreator;
import app.ads2.AdFactory;
import app.wrapper.ActivityUtils;

public final class RewardedAdCreator extends AdBuilder {
	public final AdsManager loader;
	public final Context context;
	public final String adUnitId;
	public final AdapterCreator adapterCreator;

	@Override
	public final Object createAdObject() throws RemoteException {
		return AdFactory.newAdObject(this.context, this.adUnitId, this.adapterCreator);
	}

	@Override
	public final Object createAdFromService(AdClientApi clientApi) throws RemoteException {
		// The context goes through ActivityUtils.wrap before crossing to the client API, and a
		// fixed integer is passed as the last argument.
		return clientApi.createAd(ActivityUtils.wrap(this.context), this.adUnitId, this.adapterCreator, 232400000);
	}

	@Override
	public final Object createFallback() {
		// checkAdType is called with the "rewarded" tag before any FallbackAd is created.
		AdsManager.checkAdType(this.context, "rewarded");
		return new FallbackAd();
	}

	public RewardedAdCreator(AdsManager loader, Context context, String adUnitId, AdapterCreator adapterCreator) {
		this.loader = loader;
		this.context = context;
		this.adUnitId = adUnitId;
		this.adapterCreator = adapterCreator;
	}
}
