/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package app.measurement2;

public interface Marker {
}
