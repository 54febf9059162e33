/*
 * Captures the arguments of one event dispatch (owner, params bundle, two EventData values and a
 * timestamp) so the static EventDispatcher.dispatchEvent call can run later, on whatever thread
 * executes this Runnable.
 */
package app.measurement;

import android.os.Bundle;

public final class EventDispatchRunnable implements Runnable {
   public final EventDispatcher owner;
   public final EventData first;
   public final EventData second;
   public final Bundle params;
   public final long timestamp;

   public EventDispatchRunnable(EventDispatcher owner, Bundle params, EventData first, EventData second, long timestamp) {
      this.owner = owner;
      this.params = params;
      this.first = first;
      this.second = second;
      this.timestamp = timestamp;
   }

   @Override
   public final void run() {
      EventDispatcher.dispatchEvent(this.owner, this.params, this.first, this.second, this.timestamp);
   }
}
