/*
 * Two boolean reads that FlagSupplier performs on the object its supplier returns.
 */
package app.measurement2;

public interface ConsentAccessor {
    boolean isEnabledFlag();

    boolean getFlagValue();
}
