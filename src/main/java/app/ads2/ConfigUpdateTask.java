/*
 * Runnable that forwards one captured load event to the listener of the owner's media source. The
 * Pair supplies the first two dispatch arguments.
 */
package app.ads2;

import android.util.Pair;

public final class ConfigUpdateTask implements Runnable {
   public final SourceEventForwarder owner;
   public final Pair pair;
   public final LoadInfo request;
   public final LoadData listener;

   @Override
   public final void run() {
      SourceEventForwarder owner = this.owner;
      Pair pair = this.pair;
      LoadInfo request = this.request;
      LoadData listener = this.listener;
      // The pair's first and second values are cast to Integer and PeriodId here. A wrong type
      // therefore fails when run() executes, not at construction.
      MediaSourceHolder.getListener(owner.source).dispatchLoadEvent((Integer) pair.first, (PeriodId) pair.second, request, listener);
   }

   public ConfigUpdateTask(SourceEventForwarder provider, Pair source, LoadInfo factory, LoadData builder) {
      this.owner = provider;
      this.pair = source;
      this.request = factory;
      this.listener = builder;
   }
}
