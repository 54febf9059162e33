/*
 * Deferred task that passes the listener, together with whether data collection is enabled by
 * default, to the package helper's receiveBundle. Both values are read through the service's O
 * when the task runs, not when it is constructed.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import app.measurement2.BundleReceiver;

public final class ServiceEventRunnable implements Runnable {
   public final AppMeasurementDynamiteService service;
   public final BundleReceiver listener;

   public ServiceEventRunnable(AppMeasurementDynamiteService service, BundleReceiver listener) {
      this.service = service;
      this.listener = listener;
   }

   @Override
   public final void run() {
      this.service.O.getPackageHelper().receiveBundle(this.listener, this.service.O.isDataCollectionDefaultEnabled());
   }
}
