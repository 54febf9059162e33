/*
 * Empty final class with no fields, methods or behaviour.
 */
package app.ads2;

public final class ReservedStubA {
}
