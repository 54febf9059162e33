/*
 * A Provider that keeps the ProviderRegistry it was given at construction.
 */
package app.ads2;

public final class SupplierWrapper implements Provider {
    public final ProviderRegistry registry;

    public SupplierWrapper(ProviderRegistry registry, RegistryToken token) {
        this.registry = registry;
    }
}
