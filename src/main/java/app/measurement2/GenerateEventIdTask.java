/*
 * Remote task that asks the tracker's service to generate an event id and hands it the
 * BundleHolder callback to receive the answer; onFinished instead delivers a null result to that
 * same callback.
 */
package app.measurement2;

import android.os.RemoteException;
import app.service.Preconditions;

public final class GenerateEventIdTask extends RemoteTask {
    public final ActivityTracker tracker;
    public final BundleHolder callback;

    public GenerateEventIdTask(ActivityTracker activityTracker, BundleHolder bundleHolder) {
        super(activityTracker, true);
        this.tracker = activityTracker;
        this.callback = bundleHolder;
    }

    @Override
    public final void onFinished() {
        this.callback.deliverResult(null);
    }

    @Override
    public final void execute() throws RemoteException {
        Preconditions.checkNotNull(ActivityTracker.getService(this.tracker)).generateEventId(this.callback);
    }
}
