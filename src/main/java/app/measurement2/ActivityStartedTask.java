/*
 * Task that reports an activity start to the tracker's service, passing the activity wrapped for
 * remote transfer along with the task's endTime.
 */
package app.measurement2;

import android.app.Activity;
import android.os.RemoteException;

import app.service.Checks;

public final class ActivityStartedTask extends RemoteTask {
  public final ActivityLifecycleListener listener;
  public final Activity activity;

  public ActivityStartedTask(ActivityLifecycleListener listener, Activity activity) {
    super(listener.tracker, true);
    this.listener = listener;
    this.activity = activity;
  }

  @Override
  public final void execute() throws RemoteException {
    // The service must be present when the task runs.
    Checks.checkNotNull(ActivityUtils.getService(listener.tracker))
        .onActivityStarted(app.remote.RemoteObjects.wrap(activity), endTime
        );
  }
}
