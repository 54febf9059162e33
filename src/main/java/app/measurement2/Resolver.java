/*
 * Lookup contract that turns a string key into an arbitrary object.
 */
package app.measurement2;

public interface Resolver {
    Object resolve(String str);
}
