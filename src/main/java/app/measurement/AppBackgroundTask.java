/*
 * Runs the work that follows the app moving to the background, taking the tracker, timestamp and
 * session time from the BackgroundEvent it was given. It flushes the host, logs the transition,
 * sets the prefs flag and marks the session active. When the config is disabled it also ends and
 * stops the session. It then records the backgrounding either as a debug log line or as an "_ab"
 * event with origin "auto", chosen by a feature flag.
 */
package app.measurement;

import android.os.Bundle;

import app.measurement2.SettingsProvider;

public final class AppBackgroundTask implements Runnable {
    public final BackgroundEvent task;

    public AppBackgroundTask(BackgroundEvent backgroundEvent) {
        this.task = backgroundEvent;
    }

    @Override
    public final void run() {
        BackgroundEvent backgroundEvent = this.task;
        ForegroundTracker foregroundTracker = backgroundEvent.tracker;
        long timestamp = backgroundEvent.timestamp;
        long sessionTime = backgroundEvent.sessionTime;
        foregroundTracker.host.flush();
        foregroundTracker.host.measurement.getStorage().getInfoLogger().log("Application going to the background");
        foregroundTracker.host.measurement.getPrefs().appFlag.set(true);
        foregroundTracker.host.setSessionActive(true);
        if (!foregroundTracker.host.measurement.getConfig().isEnabled()) {
            // endSession runs before stop, and both use the session time rather than the
            // timestamp.
            foregroundTracker.host.sessionController.endSession(sessionTime);
            foregroundTracker.host.sessionController.stop(false, false, sessionTime);
        }
        SettingsProvider.isAvailable();
        if (foregroundTracker.host.measurement.getConfig().isFeatureEnabled(null, FlagConstants.newFlag)) {
            foregroundTracker.host.measurement.getStorage().getDebugLogger().log("Application backgrounded at: timestamp_millis", timestamp);
        } else {
            foregroundTracker.host.measurement.getEvents().logEvent("auto", "_ab", timestamp, new Bundle());
        }
    }
}
