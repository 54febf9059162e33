/*
 * Remote task that tells the service an ad unit's exposure has begun, with failures reported
 * through RemoteTask.
 */
package app.measurement2;

import android.os.RemoteException;
import app.service.Preconditions;

public final class BeginAdUnitExposureTask extends RemoteTask {
    public final String adUnitId;
    public final ActivityUtils service2;

    public BeginAdUnitExposureTask(ActivityUtils service, String str) {
        super(service, true);
        this.service2 = service;
        this.adUnitId = str;
    }

    @Override // app.measurement2.RemoteTask
    public final void execute() throws RemoteException {
        // endTime is the wall-clock time captured when the task was constructed, so the exposure
        // is stamped at creation rather than when execute runs.
        Preconditions.getService(ActivityUtils.getContext(this.service2)).beginAdUnitExposure(this.adUnitId, this.endTime);
    }
}
