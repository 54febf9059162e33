/*
 * Loads app open ads through an RTB adapter. startAppOpenAd gives the adapter its data and asks it
 * to load with the bid response, the server parameters and the ad request. loadAppOpenAd builds
 * the ad component for the response and links both the adapter's event listener and the wrapper's
 * forwarding listener to it.
 */
package app.ads2;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.internal.ads.zzefu;
import com.google.android.gms.internal.ads.zzfan;

import adsutil.AdLogger;
import wrappers.ActivityUtils;

public final class AppOpenAdLoader implements RtbAdLoader {
   public final Context context;
   public final AppOpenComponentFactory adLoader;

   public AppOpenAdLoader(Context context, AppOpenComponentFactory adLoader) {
      this.context = context;
      this.adLoader = adLoader;
   }

   @Override
   public final Object loadAppOpenAd(AdRequestContext requestContext, AdResponse response, AdapterWrapper wrapper) throws zzfan, zzefu {
      AdapterEventListener eventListener = new AdapterEventListener(response, (RtbAdapter)wrapper.adapter, AdFormat.APP_OPEN_AD);
      AdLoadContext loadContext = new AdLoadContext(requestContext, response, wrapper.adapterName);
      ListenerWrapper listenerWrapper = new ListenerWrapper(eventListener, null);
      LoaderOptionsHolder options = new LoaderOptionsHolder(response.loaderOptions);
      AppOpenComponent component = this.adLoader.create(loadContext, listenerWrapper, options);
      // The component takes the event listener when it is created, so its ad listener can only be
      // attached afterwards; wrapper.listener must be a ForwardingListener.
      eventListener.setListener(component.getAdListener());
      ((ForwardingListener)wrapper.listener).setDelegate(component.getEventListener());
      return component.getAd();
   }

   @Override
   public final void startAppOpenAd(AdRequestContext requestContext, AdResponse response, AdapterWrapper wrapper) throws zzfan {
      try {
         ((RtbAdapter)wrapper.adapter).setAdapterData(response.adapterData);
         ((RtbAdapter)wrapper.adapter).loadAppOpenAd(response.bidResponse, response.serverParameters.toString(), requestContext.requestInfo.config.adRequest, ActivityUtils.wrap(this.context), new AppOpenLoadCallback(wrapper, null), (AdapterCallback)wrapper.listener);
         return;
      } catch (RemoteException e) {
         // A RemoteException is logged and rethrown as zzfan, the failure type this method
         // declares.
         AdLogger.logException("Remote exception loading an app open RTB ad", e);
         throw new zzfan(e);
      }
   }
}
