/*
 * Produces a new ExecutorBoundListener on each get, pairing the handler from the first provider
 * with the shared default executor pool.
 */
package app.ads2;

public final class DataSourceFactory implements InstanceFactory {
   public final InstanceProvider contextProvider;
   public final InstanceProvider executorProvider;

   public DataSourceFactory(InstanceProvider contextProvider, InstanceProvider executorProvider) {
      this.contextProvider = contextProvider;
      this.executorProvider = executorProvider;
   }

   @Override
   public final Object get() {
      AdEventHandler handler = (AdEventHandler)this.contextProvider.get();
      // The executor comes from the static default pool and is checked for null before it is used.
      TaskExecutor executor = ExecutorPools.defaultExecutor;
      NullChecks.requireNonNull(executor);
      return new ExecutorBoundListener(handler, executor);
   }
}
