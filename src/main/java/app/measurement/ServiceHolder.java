/*
 * Holds one process-wide, mutable SharedComponent reference in a static field.
 */
package app.measurement;

public final class ServiceHolder {
   public static SharedComponent instance;
}
