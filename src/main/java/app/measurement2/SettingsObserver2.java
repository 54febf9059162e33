/*
 * Content observer that, on every change notification, sets the shared SettingsState changed flag
 * to true.
 */
package app.measurement2;

import android.database.ContentObserver;
import android.os.Handler;

public final class SettingsObserver2 extends ContentObserver {
  public SettingsObserver2(Handler handler) {
    super(null);
  }

  @Override
  public final void onChange(boolean z) {
    SettingsState.changedFlag().set(true);
  }
}
