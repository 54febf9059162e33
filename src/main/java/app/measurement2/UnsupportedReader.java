/*
 * Entry whose accessors all throw NullPointerException through throw null, returning no count,
 * sub-entry or presence.
 */
package app.measurement2;

public final class UnsupportedReader implements SizedEntry {
    @Override
    public final int getCount() {
        throw null;
    }

    @Override
    public final MessageReader getSubEntry() {
        throw null;
    }

    @Override
    public final boolean isPresent() {
        throw null;
    }
}
