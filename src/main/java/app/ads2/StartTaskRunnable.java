/*
 * When run, starts the task only if the START_TASK flag read through AdsSingletons is true and the
 * task environment reports support.
 */
package app.ads2;

import ads.client.AdsSingletons;

public final class StartTaskRunnable implements Runnable {
   public final StartableTask callback;

   public StartTaskRunnable(StartableTask callback) {
      this.callback = callback;
   }

   @Override
   public final void run() {
      StartableTask task = this.callback;
      FlagKey flag = AdFlags.START_TASK;
      boolean enabled = (Boolean)AdsSingletons.getThird().getValue(flag);
      if (enabled && TaskEnvironment.isSupported()) {
         task.start();
      }

   }
}
