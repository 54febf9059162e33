/*
 * Declares a per-class registration check and a lookup that returns a SizedEntry.
 */
package app.measurement2;

public interface ComponentRegistry {


    boolean isRegistered(Class cls);

    SizedEntry getRegistration(Class cls);

}
