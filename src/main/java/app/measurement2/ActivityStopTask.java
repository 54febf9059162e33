/*
 * Remote task that reports an activity stop to the service behind the listener's tracker. The
 * constructor hands that tracker and true to RemoteTask. execute looks up the service, passes it
 * through checkNotNull, and sends the wrapped activity along with the inherited endTime.
 */
package app.measurement2;

import android.app.Activity;
import android.os.RemoteException;
import l6.Wrappers;
import app.service.Preconditions;

public final class ActivityStopTask extends RemoteTask {

    public final ActivityLifecycleListener listener;
    public final Activity activity;

    public ActivityStopTask(ActivityLifecycleListener upstream, Activity activity) {
        super(upstream.tracker, true);
        this.listener = upstream;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        Preconditions.checkNotNull(ActivityUtils.getService(listener.tracker)).onActivityStopped(Wrappers.wrap(activity), endTime);
    }

}
