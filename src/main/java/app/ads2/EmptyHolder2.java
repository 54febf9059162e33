/*
 * Final class with no members; instances carry no state.
 */
package app.ads2;

public final class EmptyHolder2 {
}
