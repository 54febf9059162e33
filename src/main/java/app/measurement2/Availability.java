/*
 * Declares one yes-or-no query for whether something is available.
 */
package app.measurement2;

public interface Availability {
    boolean isAvailable();
}
