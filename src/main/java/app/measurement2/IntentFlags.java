package app.measurement2;

import android.app.PendingIntent;
import android.os.Build;

/**
 * Contains flag constants for pending intents.
 */

public final class IntentFlags
{
  /**
   * Holds the flag that marks a pending intent as mutable on Android 12 (API 31) and later; 0 on older versions.
   */
  public static final int mutableFlag = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
}
