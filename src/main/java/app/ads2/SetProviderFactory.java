/*
 * Creates a new ListenerSet on every get(), built from the set returned by the provider cast to
 * SetFactory.
 */
package app.ads2;

public final class SetProviderFactory implements ProviderFactory {
    public final InstanceProvider setProvider;

    public SetProviderFactory(InstanceProvider setProvider) {
        this.setProvider = setProvider;
    }

    @Override
    public final Object get() {
        return new ListenerSet(((SetFactory) this.setProvider).get());
    }
}
