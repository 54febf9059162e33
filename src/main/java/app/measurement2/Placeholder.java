/*
 * Class with no state; its constructor accepts a ConfigSource and stores nothing.
 */
package app.measurement2;

public final class Placeholder {
    public Placeholder(ConfigSource source) {
    }
}
