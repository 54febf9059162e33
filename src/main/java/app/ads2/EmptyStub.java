/*
 * Final class with no members; it can be instantiated but holds nothing.
 */
package app.ads2;

public final class EmptyStub {
}
