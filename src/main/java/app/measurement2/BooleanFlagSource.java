/*
 * Exposes three boolean states of a flag source for callers to query.
 */
package app.measurement2;

public interface BooleanFlagSource {
    boolean isAvailable();

    boolean isEnabled();

    boolean isActive();
}
