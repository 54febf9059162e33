/*
 * Concrete subclass of ConfigBase that adds no fields or behavior of its own.
 */
package app.ads2;

public class DefaultConfig extends ConfigBase {
}
