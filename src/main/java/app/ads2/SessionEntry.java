/*
 * Immutable holder for a key, a value, and start and end times, all set once in the constructor.
 */
package app.ads2;

public final class SessionEntry {
    public final String key;
    public final String value;

    public final long startTime;
    public final long endTime;

    public SessionEntry(String key, String value, long startTime, long endTime) {
        this.key = key;
        this.value = value;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
