/*
 * An empty final class with no members or behavior of its own.
 */
package app.ads2;

public final class BlankHolder
{
}
