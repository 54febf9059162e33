/*
 * Provider that calls source.provide() on every get, with no caching of the result.
 */
package app.ads2;

public final class ValueSupplier2 implements ValueProvider {
    public final ValueSource source;

    @Override
    public final Object get() {
        return this.source.provide();
    }

    public ValueSupplier2(ValueSource source) {
        this.source = source;
    }
}
