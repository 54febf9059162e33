/*
 * Builds a new ClientSignalCollector from six providers on every get call. Three providers are
 * read through get and their results cast to the needed types. The context, client-info and
 * storage-info providers are instead cast to ContextProvider, ClientInfoProvider and
 * StorageInfoProvider and queried through their own methods. Those three must therefore be
 * instances of those types, or get throws ClassCastException.
 */
package app.ads2;

public final class ProviderFactory2 implements InstanceFactory {
    public final InstanceProvider contextProvider;
    public final InstanceProvider signalProvider;
    public final InstanceProvider keyProvider;
    public final InstanceProvider clientProvider;

    public final InstanceProvider storageProvider;
    public final InstanceProvider resolverProvider;

    @Override
    public final Object get() {
        // Arguments are evaluated left to right, so on each call the providers are queried in
        // constructor order.
        return new ClientSignalCollector(((ContextProvider) this.contextProvider).provideContext(),
                (SignalSource) this.signalProvider.get(),
                (KeySource) this.keyProvider.get(),
                ((ClientInfoProvider) this.clientProvider).provideClientInfo(),
                ((StorageInfoProvider) this.storageProvider).provideStorageInfo(),
                (ResolverService) this.resolverProvider.get());
    }

    public ProviderFactory2(InstanceProvider contextProvider, InstanceProvider signalProvider,
                            InstanceProvider keyProvider, InstanceProvider clientProvider,
                            InstanceProvider storageProvider, InstanceProvider resolverProvider) {
        this.contextProvider = contextProvider;
        this.signalProvider = signalProvider;
        this.keyProvider = keyProvider;
        this.clientProvider = clientProvider;
        this.storageProvider = storageProvider;
        this.resolverProvider = resolverProvider;
    }
}
