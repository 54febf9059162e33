/*
 * Single-method contract that maps one string to another through resolve.
 */
package app.measurement2;

public interface Resolver2 {
    String resolve(String str);
}
