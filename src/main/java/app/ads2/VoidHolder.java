/*
 * An empty final class with no fields or methods.
 */
package app.ads2;

public final class VoidHolder
{
}
