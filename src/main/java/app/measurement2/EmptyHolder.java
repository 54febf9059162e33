/*
 * Class with no fields or methods; it holds no state.
 */
package app.measurement2;

public final class EmptyHolder {
}
