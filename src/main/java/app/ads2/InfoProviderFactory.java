/*
 * Each call to get fetches an InfoListener from the supplier and pairs it with the shared library
 * executor in a new ListenerPair.
 */
package app.ads2;

public final class InfoProviderFactory implements InstanceFactory {
    public final AdsModule contextProvider;
    public final InstanceProvider infoSupplier;

    public InfoProviderFactory(AdsModule contextProvider, InstanceProvider infoSupplier) {
        this.contextProvider = contextProvider;
        this.infoSupplier = infoSupplier;
    }

    @Override
    public final Object get() {
        InfoListener listener = (InfoListener) this.infoSupplier.get();
        return new ListenerPair(listener, ExecutorPools.libraryExecutor);
    }
}
