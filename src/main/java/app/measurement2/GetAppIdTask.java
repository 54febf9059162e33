/*
 * Remote task that asks the tracker's service for the GMP app id through getGmpAppId and passes
 * the BundleHolder callback for the reply; onFinished delivers a null result to that callback.
 */
package app.measurement2;

import android.os.RemoteException;
import app.service.Preconditions;

public final class GetAppIdTask extends RemoteTask {
    public final ActivityTracker tracker;
    public final BundleHolder callback;

    public GetAppIdTask(ActivityTracker activityTracker, BundleHolder bundleHolder) {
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
        Preconditions.checkNotNull(ActivityTracker.getService(this.tracker)).getGmpAppId(this.callback);
    }
}
