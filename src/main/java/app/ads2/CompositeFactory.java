/*
 * Builds a new ConfiguredComponent on each get, from a component config from one provider and
 * client info from the other.
 */
package app.ads2;

public final class CompositeFactory implements InstanceFactory {
   public final InstanceProvider firstProvider;
   public final InstanceProvider secondProvider;

   public CompositeFactory(InstanceProvider firstProvider, InstanceProvider secondProvider) {
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
   }

   @Override
   public final Object get() {
      // Both providers must be these concrete factory types, since get is called on the cast
      // instances; any other provider throws ClassCastException.
      ComponentConfigFactory configFactory = (ComponentConfigFactory)this.firstProvider;
      ClientInfoFactory infoFactory = (ClientInfoFactory)this.secondProvider;
      return new ConfiguredComponent(configFactory.get(), infoFactory.get());
   }
}
