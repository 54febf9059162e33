/*
 * Contract for two boolean queries: whether enabled and whether locked.
 */
package app.measurement2;

public interface Flags {
    boolean isEnabled();

    boolean isLocked();
}
