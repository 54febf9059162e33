/*
 * Runnable that captures a receiver, an origin, a name and a boolean at construction. When run, it
 * passes them in that order to lpa on the object returned by the service's O.O01(), so the call
 * executes on whichever thread later runs the task.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import app.measurement2.BundleReceiver;

public final class DeferredLogTask implements Runnable {
    public final BundleReceiver listener;
    public final AppMeasurementDynamiteService service;
    public final String origin;
    public final String name;
    public final boolean enabled;

    @Override
    public final void run() {
        this.service.O.O01().lpa(this.listener, this.origin, this.name, this.enabled);
    }

    public DeferredLogTask(AppMeasurementDynamiteService appMeasurementDynamiteService, BundleReceiver eventReceiver, String origin, String name, boolean enabled) {
        this.service = appMeasurementDynamiteService;
        this.listener = eventReceiver;
        this.origin = origin;
        this.name = name;
        this.enabled = enabled;
    }
}
