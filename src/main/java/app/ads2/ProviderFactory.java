/*
 * Wraps the handler from the provider in an ExecutorBoundListener tied to the shared library
 * executor pool, creating a new one on every get.
 */
package app.ads2;

public final class ProviderFactory implements InstanceFactory {
   public final InstanceProvider provider;
   public final LoadModule factory;

   public ProviderFactory(LoadModule module, InstanceProvider provider) {
      this.factory = module;
      this.provider = provider;
   }

   @Override
   public final Object get() {
      AdLoadHandler handler = (AdLoadHandler)this.provider.get();
      return new ExecutorBoundListener(handler, ExecutorPools.libraryExecutor);
   }
}
