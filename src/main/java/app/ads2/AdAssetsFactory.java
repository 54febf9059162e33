/*
 * Creates a new SignalLoader on every get() from four injected providers, casting either a
 * provider's output or the provider itself to the type the loader needs.
 */
package app.ads2;

public final class AdAssetsFactory implements ProviderFactory {
    public final InstanceProvider assetsProvider;
    public final InstanceProvider extrasProvider;
    public final InstanceProvider mediaProvider;
    public final InstanceProvider videoProvider;

    public AdAssetsFactory(InstanceProvider assetsProvider, InstanceProvider mediaProvider, InstanceProvider extrasProvider, InstanceProvider videoProvider) {
        this.assetsProvider = assetsProvider;
        this.mediaProvider = mediaProvider;
        this.extrasProvider = extrasProvider;
        this.videoProvider = videoProvider;
    }

    @Override
    public final Object get() {
        // mediaProvider supplies the executor, while extrasProvider and videoProvider are cast
        // themselves rather than asked for instances, so any other provider type there throws
        // ClassCastException.
        return new SignalLoader((SignalSource) this.assetsProvider.get(), (BackgroundExecutor) this.mediaProvider.get(), ((ValueSupplier) this.extrasProvider).getSourceValue(), ((AppFunctionalityConstraint) this.videoProvider).get());
    }
}
