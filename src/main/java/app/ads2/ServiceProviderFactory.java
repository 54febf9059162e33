/*
 * Chooses which listener to pair with the background executor on each get call. A boolean flag
 * read through AdsSingletons.getThird decides it. True returns the alternate listener, false the
 * primary one.
 */
package app.ads2;

import ads.client.AdsSingletons;

public final class ServiceProviderFactory implements InstanceFactory {
    public final InstanceProvider secondSupplier;
    public final InstanceProvider serviceSupplier;
    public final InstanceProvider thirdSupplier;

    public ServiceProviderFactory(InstanceProvider serviceSupplier, InstanceProvider secondSupplier, InstanceProvider thirdSupplier) {
        this.serviceSupplier = serviceSupplier;
        this.secondSupplier = secondSupplier;
        this.thirdSupplier = thirdSupplier;
    }

    @Override
    public final Object get() {
        // Both the primary and the alternate listener are fetched on every call, whichever one the
        // flag later selects.
        PrimaryListener primary = (PrimaryListener) this.serviceSupplier.get();
        ListeningExecutor executor = ExecutorPools.backgroundExecutor;
        Checks.checkNotNull(executor);
        AlternateListener alternate = (AlternateListener) this.thirdSupplier.get();
        AdFlag flag = AdFlags.alternateListenerEnabled;
        // The flag value is unboxed to boolean, so a null value would throw NullPointerException.
        return ((Boolean) AdsSingletons.getThird().getValue(flag)).booleanValue() ? new ListenerPair(alternate, executor) : new ListenerPair(primary, executor);
    }
}
