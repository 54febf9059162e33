/*
 * Runnable that captures a receiver, a zzau value and a name at construction. When run, it passes
 * all three to l0 on the object returned by the service's O.O01(), so the call can be handed to
 * whatever thread later runs the task.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import app.measurement2.BundleReceiver;
import com.google.android.gms.measurement.internal.zzau;

public final class DeferredCallTask implements Runnable {
    public final zzau bundle;
    public final BundleReceiver listener;
    public final AppMeasurementDynamiteService service;
    public final String name;

    @Override
    public final void run() {
        this.service.O.O01().l0(this.listener, this.bundle, this.name);
    }

    public DeferredCallTask(AppMeasurementDynamiteService appMeasurementDynamiteService, BundleReceiver eventReceiver, zzau bundle, String name) {
        this.service = appMeasurementDynamiteService;
        this.listener = eventReceiver;
        this.bundle = bundle;
        this.name = name;
    }
}
