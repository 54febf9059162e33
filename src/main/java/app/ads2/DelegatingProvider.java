/*
 * Returns a new ListenerPair on each get() call. The pair joins the AdEventListener from the
 * provider with the fixed AdExecutors.DEFAULT executor.
 */
package app.ads2;

public final class DelegatingProvider implements InstanceFactory {
    public final AdModule module;
    public final Provider listenerProvider;

    public DelegatingProvider(AdModule module, Provider listenerProvider) {
        this.module = module;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public final Object get() {
        AdEventListener listener = (AdEventListener) this.listenerProvider.get();
        return new ListenerPair(listener, AdExecutors.DEFAULT);
    }
}
