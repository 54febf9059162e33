/*
 * Runnable base for calls to a remote service. The constructor records elapsed time and wall-clock
 * time. run skips execute when the service is finished, and passes any exception from execute to
 * handleException. In both of those cases it then calls onFinished.
 */
package app.measurement2;

import android.os.RemoteException;

public abstract class RemoteTask implements Runnable {
    public final ActivityUtils service;
    public final long startTime;
    public final long endTime;
    public final boolean reportErrors;

    public RemoteTask(ActivityUtils service, boolean reportErrors) {
        this.service = service;
        this.startTime = service.clock.elapsedRealtime();
        this.endTime = service.clock.currentTimeMillis();
        this.reportErrors = reportErrors;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (ActivityUtils.isFinished(this.service)) {
            onFinished();
            return;
        }
        try {
            execute();
        } catch (Exception exc) {
            ActivityUtils.handleException(this.service, exc, false, this.reportErrors);
            onFinished();
        }
    }

    /**
     * Not called after a successful execute; subclasses override it to answer callers when the
     * task does not complete.
     */
    public void onFinished() {
    }

    public abstract void execute() throws RemoteException;
}
