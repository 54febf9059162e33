/*
 * Adapts a ValueSource to InstanceFactory: getSourceValue and getValue both call provideValue
 * every time, with no caching between calls.
 */
package app.ads2;

public final class ValueSupplier implements InstanceFactory {
    public final ValueSource source;

    public final SourceValue getSourceValue() {
        return source.provideValue();
    }

    @Override
    public final Object getValue() {
        return source.provideValue();
    }

    public ValueSupplier(ValueSource source) {
        this.source = source;
    }
}
