/*
 * Interface with no methods; implementing it only marks a type.
 */
package app.ads2;

public interface MarkerInterface
{
}
