/*
 * Provider that defers to the component provider, fetching its offline info again on each get
 * call.
 */
package app.ads2;

public final class OfflineInfoSupplier implements ValueProvider
{
    public final ComponentProvider source;

    public OfflineInfoSupplier(ComponentProvider source)
    {
        this.source = source;
    }

    @Override
    public final Object get()
    {
        return source.getOfflineInfo();
    }

}
