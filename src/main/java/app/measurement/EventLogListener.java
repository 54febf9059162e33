package app.measurement;

import android.os.Bundle;

/**
 * Callback for one event, given its origin, name, parameter bundle and timestamp.
 */
public interface EventLogListener {
  void logEvent(String origin, String name, Bundle params, long timestamp);
}
