/*
 * Pairs a fixed value with a mutable record of its origin. The static setSource method can change
 * the origin later, while the value stays the same.
 */
package app.ads2;

public final class ValueHolder implements TrackedProvider {
    public final Object value;
    public ValueOrigin source;

    public ValueHolder(Object value, ValueOrigin source) {
        this.value = value;
        this.source = source;
    }

    public static void setSource(ValueHolder holder, ValueOrigin source) {
        holder.source = source;
    }

    @Override
    public final ValueOrigin getSource() {
        return this.source;
    }

    @Override
    public final Object get() {
        return this.value;
    }
}
