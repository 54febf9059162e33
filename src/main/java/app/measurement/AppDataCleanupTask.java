/*
 * Runs a request for one app on the owner's EventSink. It connects the sink, resets its options
 * and clears it, checks O of the app info with checkNotEmpty, and only then hands the app info to
 * processRequest.
 */
package app.measurement;

import common.ArgumentChecks;

import com.google.android.gms.measurement.internal.zzq;

public final class AppDataCleanupTask implements Runnable {
    public final MeasurementHelper owner;
    public final zzq appInfo;

    public AppDataCleanupTask(MeasurementHelper measurementHelper, zzq appInfo) {
        this.owner = measurementHelper;
        this.appInfo = appInfo;
    }

    @Override
    public final void run() {
        MeasurementHelper.getEventSink(this.owner).connect();
        EventSink sink = MeasurementHelper.getEventSink(this.owner);
        zzq appInfo = this.appInfo;
        sink.getOptions().reset();
        sink.clear();
        ArgumentChecks.checkNotEmpty(appInfo.O);
        sink.processRequest(appInfo);
    }
}
