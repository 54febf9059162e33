package app.measurement;

/**
 * Mutable holder of five long time fields with no behavior of its own.
 */
public final class LongTimestamps {
    public long endTime;
    public long startTime;
    public long lastUpdate;
    public long creationTime;
    public long elapsedMillis;
}
