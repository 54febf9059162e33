/*
 * Reports an app launch to the connected measurement service. When no service is connected, the
 * launch is dropped with an error log. Otherwise it registers the request's defaults, notifies the
 * session tracker, sends data with a null second argument, then calls afterServiceCall. A
 * RemoteException thrown in the try block is logged, and the steps after it are skipped.
 */
package app.measurement;

import android.os.RemoteException;

import app.service.Preconditions;
import com.google.android.gms.measurement.internal.zzq;

public final class AppLaunchSendTask implements Runnable {
  public final AppInstanceIdManager service;
  public final zzq request;

  public AppLaunchSendTask(AppInstanceIdManager measurementDataSender, zzq request) {
    this.service = measurementDataSender;
    this.request = request;
  }

  @Override
  public final void run() {
    AppInstanceIdManager measurementDataSender = this.service;
    MeasurementService measurementService =
        AppInstanceIdManager.getConnectedService(measurementDataSender);
    if (measurementService == null) {
      measurementDataSender
          .runtime
          .getStorage()
          .error()
          .log("Discarding data. Failed to send app launch");
      return;
    }
    try {
      Preconditions.checkNotNull(this.request);
      measurementService.registerAppDefaults(this.request);
      this.service
          .runtime
          .getSessionTracker()
          .onAppLaunch();
      this.service.sendData(measurementService, null, this.request);
      // Runs only when every earlier step in the try block completed without throwing.
      AppInstanceIdManager.afterServiceCall(this.service);
    } catch (RemoteException e) {
      this.service
          .runtime
          .getStorage()
          .error()
          .log("Failed to send app launch to the service", e);
    }
  }
}
