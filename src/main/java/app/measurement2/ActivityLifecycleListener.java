/*
 * Forwards each Android activity lifecycle callback to the tracker by wrapping it in a task object
 * and passing it to ActivityUtils.submit, so the callbacks themselves only queue work. Saving
 * instance state is the exception: it waits for its task to fill a shared BundleHolder and copies
 * whatever bundle arrives into the outgoing state.
 */
package app.measurement2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
  public final ActivityUtils tracker;

  public ActivityLifecycleListener(ActivityUtils tracker) {
    this.tracker = tracker;
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    ActivityUtils.submit(tracker, new ActivityCreatedTask(this, savedInstanceState, activity));
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    ActivityUtils.submit(tracker, new ActivityDestroyedTask(this, activity));
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    ActivityUtils.submit(tracker, new ActivityPausedTask(this, activity));
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    ActivityUtils.submit(tracker, new ActivityResumedTask(this, activity));
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    final BundleHolder bundleHolder = new BundleHolder();
    ActivityUtils.submit(tracker, new ActivitySaveStateTask(this, activity, bundleHolder));
    // The callback blocks here, with a limit of 50 passed to awaitBundle, because outState must be
    // filled before this method returns.
    Bundle cachedBundle = bundleHolder.awaitBundle(50L);
    // A null result means no bundle was delivered, and outState is left as the system gave it.
    if (cachedBundle != null) {
      outState.putAll(cachedBundle);
    }
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    ActivityUtils.submit(tracker, new ActivityStartedTask(this, activity));
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    ActivityUtils.submit(tracker, new ActivityStopTask(this, activity));
  }
}
