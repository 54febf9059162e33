/*
 * Callback that receives an Intent together with the Context it arrives in.
 */
package app.measurement;

import android.content.Context;
import android.content.Intent;

public interface IntentReceiver {
  void onReceive(Context context, Intent intent);
}
