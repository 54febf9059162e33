/*
 * Declares a count, a nested MessageReader and a presence check.
 */
package app.measurement2;

public interface SizedEntry {

    int getCount();

    MessageReader getSubEntry();

    boolean isPresent();
}
