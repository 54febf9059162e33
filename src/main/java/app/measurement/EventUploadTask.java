/*
 * Runnable that, when run, passes the stored listener to iij on the object returned by calling plp
 * on the service's O field.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventUploadTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final EventInterceptorListener payload;
    public EventUploadTask(AppMeasurementDynamiteService service, EventInterceptorListener payload) {
        this.service = service;
        this.payload = payload;
    }

    @Override
    public final void run() {
        service.O.plp().iij(payload);
    }
}
