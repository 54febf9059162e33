/*
 * Creates a new Session on each call from the config made by the provider, which must be a
 * SessionConfigFactory.
 */
package app.ads2;

public final class SessionFactory implements InstanceFactory {
   public final InstanceProvider provider;

   public SessionFactory(InstanceProvider provider) {
      this.provider = provider;
   }

   @Override
   public final Object get() {
      SessionConfigFactory configFactory = (SessionConfigFactory)this.provider;
      return new Session(configFactory.get());
   }
}
