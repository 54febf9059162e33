/*
 * Fetches the app instance id from the connected measurement service and hands it to a callback.
 * When analytics storage consent is denied, it clears the id held by the lifecycle tracker and by
 * preferences instead of asking the service. When the service returns an id, it stores the id in
 * both places. The finally block passes the callback whatever id was found on every exit,
 * including early returns and a caught RemoteException, so the callback gets null when no id was
 * obtained.
 */
package app.measurement;

import android.os.RemoteException;

import app.measurement2.BundleReceiver;
import app.service.Preconditions;
import com.google.android.gms.measurement.internal.zzha;
import com.google.android.gms.measurement.internal.zzq;

public final class AppInstanceIdRunnable implements Runnable {
  public final AppInstanceIdManager service;
  public final zzq request;
  public final BundleReceiver callback;

  public AppInstanceIdRunnable(AppInstanceIdManager measurementDataSender, zzq request,
      BundleReceiver callback) {
    this.service = measurementDataSender;
    this.request = request;
    this.callback = callback;
  }

  @Override
  public final void run() {
    String appInstanceId = null;
    try {
      if (!this.service.runtime
              .getPreferences()
              .getConsent()
              .isNotDenied(zzha.ANALYTICS_STORAGE)) {
        this.service
            .runtime
            .getStorage()
            .info()
            .log("Analytics storage consent denied; will not get app instance id");
        // Both stored copies are cleared so no earlier id stays in the tracker or preferences
        // while consent is denied.
        this.service.runtime.getLifecycleTracker().setAppInstanceId(null);
        this.service.runtime.getPreferences().appInstanceId.set(null);
        return;
      }
      // Null when no service is connected; the callback then still receives null from the finally
      // block.
      MeasurementService measurementService = AppInstanceIdManager.getConnectedService(this.service);
      if (measurementService == null) {
        this.service
            .runtime
            .getStorage()
            .error()
            .log("Failed to get app instance id");
        return;
      }
      Preconditions.checkNotNull(this.request);
      appInstanceId = measurementService.getAppInstanceId(this.request);
      // A null id from the service leaves both stored copies as they were.
      if (appInstanceId != null) {
        this.service
            .runtime
            .getLifecycleTracker()
            .setAppInstanceId(appInstanceId);
        this.service.runtime.getPreferences().appInstanceId.set(appInstanceId);
      }
      // Reached only after a successful service call, so it is skipped on both early returns and
      // when the call throws.
      AppInstanceIdManager.afterServiceCall(this.service);
    } catch (RemoteException e) {
      this.service
          .runtime
          .getStorage()
          .error()
          .log("Failed to get app instance id", e);
    } finally {
      this.service.runtime.getPackageHelper().deliverString(this.callback, appInstanceId);
    }
  }
}
