/*
 * Holds a platform log session id, with NONE wrapping the platform's no-session value.
 */
package app.ads2;

import android.media.metrics.LogSessionId;

public final class SessionHolder {
  public static final SessionHolder NONE =
      new SessionHolder(LogSessionId.LOG_SESSION_ID_NONE);
  public final LogSessionId sessionId;

  public SessionHolder(
      LogSessionId sessionId) {
      this.sessionId = sessionId;
  }

}
