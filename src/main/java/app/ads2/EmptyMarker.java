/*
 * Final class with no fields or methods, usable only as a type.
 */
package app.ads2;

public final class EmptyMarker
{
}
