/*
 * Applies a consent settings change as a task. It stores currentToken in the cache manager, then
 * applies it with initialTime, false and latest, then loads ConsentConfigFlags. When
 * CHECK_SETTINGS_CHANGE is enabled, it finally passes currentToken and lastToken to
 * onSettingsChanged. Unlike ScheduledEventTask, it does not update the timestamp and passes false
 * rather than true to applyConsent.
 */
package app.measurement;

import app.measurement2.ConsentConfigFlags;

public final class DelayedEventTask implements Runnable {
  public final CacheManager cacheManager;
  public final ConsentSettings currentToken;
  public final long initialTime;
  public final boolean latest;
  public final ConsentSettings lastToken;

  public DelayedEventTask(CacheManager cacheManager, ConsentSettings currentToken, long initialTime,
      boolean latest, ConsentSettings lastToken) {
    this.cacheManager = cacheManager;
    this.currentToken = currentToken;
    this.initialTime = initialTime;
    this.latest = latest;
    this.lastToken = lastToken;
  }

  @Override
  public final void run() {
    this.cacheManager.setSettings(this.currentToken);
    CacheManager.applyConsent(this.cacheManager, this.currentToken, this.initialTime, false, this.latest);
    ConsentConfigFlags.load();
    if (this.cacheManager.runtime.getConfig()
        .isEnabled((String) null, FlagConstants.CHECK_SETTINGS_CHANGE)) {
      CacheManager.onSettingsChanged(this.cacheManager, this.currentToken, this.lastToken);
    }
  }
}
