/*
 * A final class with no fields, methods or behavior of its own.
 */
package app.ads2;

public final class EmptyMarker2 {
}
