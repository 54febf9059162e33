/*
 * Untyped supplier interface returning an Object, which callers cast as needed.
 */
package app.measurement2;

public interface Supplier {
    Object get();
}
