/*
 * Marker implementation with no members, for use where a Marker is required.
 */
package app.measurement2;

public final class NoOpCallback implements Marker {
}
