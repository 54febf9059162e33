/*
 * Pairs a required, non-null source with a mutable value, timestamp and count, which callers set.
 */
package app.measurement2;

import java.util.Objects;

public final class ValueHolder {
    public Object value;
    public final ValueSource source;
    public long timestamp;
    public int count;

    public ValueHolder(ValueSource source) {
        Objects.requireNonNull(source);
        this.source = source;
    }
}
