/*
 * Stands in for a working ad manager: it never loads an ad and reports itself as neither loading
 * nor ready. Its one piece of state is the ad listener. loadAd logs an error and posts a
 * ListenerNotifier holding this manager to the MainThread handler, so any notification happens on
 * that handler instead of inside loadAd. Most getters return null and most setters discard their
 * arguments.
 */
package ads.client;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzdu;
import com.google.android.gms.ads.internal.client.zzfl;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzw;

import app.ads2.AdLoadListener;
import app.ads2.AdLog;
import app.ads2.DebugOptions;
import app.ads2.MainThread;
import app.ads2.NativeListener;
import app.ads2.RequestConfigurationListener;
import app.ads2.RewardedVideoListener;
import app.wrapper.RemoteObjectWrapper;

/**
 * Ad manager that loads nothing: every load is reported as failed because Google Play services is
 * missing or out of date.
 */
public final class LiteAdManager extends BaseAdManager {
  /**
   * Last listener passed to setAdListener, null until then; read through getListener.
   */
  public AdListenerCallbacks listener;

  /** Gives the posted notifier access to the listener. */
  public static AdListenerCallbacks getListener(LiteAdManager manager) {
    return manager.listener;
  }

  @Override
  public final boolean isLoading() {
    return false;
  }

  @Override
  public final boolean isReady() {
    return false;
  }

  @Override
  public final String getAdUnitId() {
    // Each of these getters returns null, so callers must handle a null ad unit, callback,
    // listener, size, controller, response info, class name, signal and web view.
    return null;
  }

  @Override
  public final FullScreenContentCallback getFullScreenCallback() {
    return null;
  }

  @Override
  public final AdListenerCallbacks getAdListener() {
    return null;
  }

  @Override
  public final zzq getAdSize() {
    return null;
  }

  @Override
  public final VideoController getVideoController() {
    return null;
  }

  @Override
  public final ResponseInfo2 getResponseInfo() {
    return null;
  }

  @Override
  public final String getMediationAdapterClassName() {
    return null;
  }

  @Override
  public final String getMediationSignal() {
    return null;
  }

  @Override
  public final RemoteObjectWrapper getWebView() {
    return null;
  }

  @Override
  public final Bundle getAdMetadata() {
    // Unlike the other getters, this returns a fresh empty Bundle on every call, never null.
    return new Bundle();
  }

  /**
   * Lifecycle calls have nothing to act on and do nothing.
   */
  @Override
  public final void resume() {}

  @Override
  public final void pause() {}

  @Override
  public final void stopLoading() {}

  @Override
  public final void destroy() {}

  @Override
  public final void cancel() {}

  @Override
  public final boolean loadAd(zzl zzl) {
    // Every load ends here, and the message is logged each time loadAd is called.
    AdLog.error(
        "This app is using a lightweight version of the Google Mobile Ads SDK that requires the"
            + " latest Google Play services to be installed, but Google Play services is either"
            + " missing or out of date.");
    // The notifier is posted, not run, so it runs later on the handler's thread instead of within
    // this call; it is handed the manager rather than the listener.
    MainThread.handler.post(new ListenerNotifier(this));
    // Always false, matching isLoading and isReady.
    return false;
  }

  @Override
  public final void loadAdWithCallback(
      zzl zzl, AdRequestCallback callback) {}

  @Override
  public final void setAdListener(AdListenerCallbacks adListener) {
    // A later call replaces the earlier listener, and a null here clears it.
    this.listener = adListener;
  }

  /**
   * This and the remaining setters ignore their arguments, so nothing they are given is kept.
   */
  @Override
  public final void setAdClickListener(AdClickCallback callback) {}

  @Override
  public final void setAppEventListener(AppEventListener appEventListener) {}

  @Override
  public final void setFullScreenContentCallback(FullScreenContentCallback callback) {}

  @Override
  public final void setPaidEventListener(OnPaidEventListener paidEventListener) {}

  @Override
  public final void setImmersiveMode(boolean enabled) {}

  @Override
  public final void setManualImpressionsEnabled(boolean enabled) {}

  @Override
  public final void setUserId(String userId) {}

  @Override
  public final void setAdUnit(String adUnit) {}

  @Override
  public final void setRequestConfigurationListener(RequestConfigurationListener configurationListener) {}

  @Override
  public final void setAdSize(zzq adSize) {}

  @Override
  public final void setAdViewOnScreen(RemoteObjectWrapper view) {}

  @Override
  public final void setAdOptions(zzdu options) {}

  @Override
  public final void setAdLoadListener(AdLoadListener adLoadListener) {}

  @Override
  public final void setNativeAdOptions(zzfl options) {}

  @Override
  public final void setNativeListener(NativeListener nativeListener) {}

  @Override
  public final void setAdSizes(zzw adSizes) {}

  @Override
  public final void setDebugOptions(DebugOptions debugOptions, String value) {}

  @Override
  public final void setRewardedVideoAdMetadataListener(AdMetadataListener metadataListener) {}

  @Override
  public final void setRewardedVideoAdListener(RewardedVideoListener rewardedListener) {}

  @Override
  public final void setAdManagerListener(AdManagerListener managerListener) {}
}
