/*
 * Immutable holder that pairs a string key and a byte array with start and end times. The static
 * accessors read each field from a given instance. The array is stored by reference, so later
 * changes made by the caller show through.
 */
package app.ads2;

public final class TimedBlob {
    public final String key;
    public final byte[] data;
    public final long startTime;
    public final long endTime;

    public TimedBlob(String key, byte[] data, long startTime, long endTime) {
        this.key = key;
        this.data = data;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public static String key(TimedBlob blob) { return blob.key; }
    public static byte[] data(TimedBlob blob) { return blob.data; }
    public static long endTime(TimedBlob blob) { return blob.endTime; }
    public static long startTime(TimedBlob blob) { return blob.startTime; }
}
