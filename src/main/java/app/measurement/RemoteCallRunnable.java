/*
 * Runnable that, when run, gets the remote service through the stored
 * AppMeasurementDynamiteService and registers the stored BundleReceiver with it. Both references
 * are final and set at construction.
 */
package app.measurement;

import app.measurement2.BundleReceiver;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class RemoteCallRunnable implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final BundleReceiver request;

    @Override
    public final void run() {
        this.service.O.getRemoteService().registerReceiver(this.request);
    }

    public RemoteCallRunnable(AppMeasurementDynamiteService service, BundleReceiver request) {
        this.service = service;
        this.request = request;
    }
}
