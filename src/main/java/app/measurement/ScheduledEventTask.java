package app.measurement;

import app.measurement2.ConsentConfigFlags;

/**
 * Applies firstTask as the current settings, then compares it with lastTask when the change check
 * is on.
 */
public final class ScheduledEventTask implements Runnable {
  public final CacheManager cacheManager;
  public final ConsentSettings firstTask;
  public final long startTime;
  public final long initialTime;
  public final boolean latest;
  public final ConsentSettings lastTask;

  public ScheduledEventTask(CacheManager cacheManager, ConsentSettings firstTask, long startTime,
      long initialTime, boolean latest, ConsentSettings lastTask) {
    this.cacheManager = cacheManager;
    this.firstTask = firstTask;
    this.startTime = startTime;
    this.initialTime = initialTime;
    this.latest = latest;
    this.lastTask = lastTask;
  }

  @Override
  public final void run() {
    this.cacheManager.setSettings(this.firstTask);
    // Unlike DelayedEventTask, this also updates the timestamp and passes true to applyConsent.
    this.cacheManager.updateTimestamp(this.startTime, false);
    CacheManager.applyConsent(this.cacheManager, this.firstTask, this.initialTime, true, this.latest);
    // Flags are loaded before the CHECK_SETTINGS_CHANGE check reads the config.
    ConsentConfigFlags.load();
    if (this.cacheManager.runtime.getConfig()
        .isEnabled((String) null, FlagConstants.CHECK_SETTINGS_CHANGE)) {
      CacheManager.onSettingsChanged(this.cacheManager, this.firstTask, this.lastTask);
    }
  }
}
