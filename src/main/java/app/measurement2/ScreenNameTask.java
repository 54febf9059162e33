/*
 * Remote task that asks the service for the current screen name, which is delivered to a
 * BundleHolder callback.
 */
package app.measurement2;

import android.os.RemoteException;
import app.service.Preconditions;

public final class ScreenNameTask extends RemoteTask {
    public final BundleHolder callback;
    public final ActivityUtils service3;

    public ScreenNameTask(ActivityUtils service, BundleHolder callback) {
        super(service, true);
        this.service3 = service;
        this.callback = callback;
    }

    @Override // app.measurement2.RemoteTask
    public final void onFinished() {
        // Runs when the service is already finished or execute throws, so the callback receives a
        // null result in those cases too.
        this.callback.setResult(null);
    }

    @Override // app.measurement2.RemoteTask
    public final void execute() throws RemoteException {
        Preconditions.getService(ActivityUtils.getContext(this.service3)).getCurrentScreenName(this.callback);
    }
}
