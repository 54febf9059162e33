/*
 * Holds one activity and, when given a set of lifecycle callbacks, reports that activity to them
 * as stopped, so a stop event can be delivered later.
 */
package app.ads2;

import android.app.Activity;
import android.app.Application;

public final class ActivityStopCallback implements LifecycleNotifier
{
    public final Activity activity;

    public ActivityStopCallback(LifecycleDispatcher dispatcher,Activity activity){
        this.activity=activity;
    }

	@Override
	public final void notifyCallbacks(Application.ActivityLifecycleCallbacks callbacks){
		callbacks.onActivityStopped
		(activity);
		
	}

}
