/*
 * On every get() call, pairs an AdStatusListener and an Executor, each taken from its provider,
 * into a new ListenerPair.
 */
package app.ads2;

import java.util.concurrent.Executor;

public final class ExecutorProvider implements InstanceFactory {
   public final Provider serviceProvider;
   public final Provider executorProvider;

   public ExecutorProvider(Provider serviceProvider, Provider executorProvider) {
      this.serviceProvider = serviceProvider;
      this.executorProvider = executorProvider;
   }

   @Override
   public final Object get() {
      // If either provider yields another type, the cast throws ClassCastException before the pair
      // is built.
      AdStatusListener serviceProvider = (AdStatusListener) this.serviceProvider.get();
      Executor threadPoolExecutor = (Executor) this.executorProvider.get();
      return new ListenerPair(serviceProvider, threadPoolExecutor);
   }
}
