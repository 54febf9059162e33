/*
 * Single-method interface that yields a primitive long without boxing.
 */
package app.measurement2;

public interface LongSupplier {
    long getAsLong();
}
