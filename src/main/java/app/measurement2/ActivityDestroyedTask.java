/*
 * Forwards an activity's destruction to a tracker taken from the owning listener. It is packaged
 * as a RemoteTask whose execute method does the forwarding.
 */
package app.measurement2;

import android.app.Activity;
import android.os.RemoteException;
import app.service.Checks;
import app.wrapper.Wrappers;

public final class ActivityDestroyedTask extends RemoteTask {
    public final Activity activity;
    public final ActivityLifecycleListener owner;

    public ActivityDestroyedTask(ActivityLifecycleListener activityLifecycleListener, Activity activity) {
        super(activityLifecycleListener.tracker, true);
        this.owner = activityLifecycleListener;
        this.activity = activity;
    }

    @Override // app.measurement2.RemoteTask
    public final void execute() throws RemoteException {
        // The tracker lookup result passes through Checks.checkNotNull before the call. The
        // activity is wrapped first, and endTime is a field inherited from RemoteTask.
        Checks.checkNotNull(ActivityUtils.getTracker(this.owner.tracker)).onActivityDestroyed(Wrappers.wrap(this.activity), this.endTime);
    }
}
