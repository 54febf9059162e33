package app.measurement;

/**
 * Immutable value pairing a name with an enabled flag and a long timestamp, each stored as given.
 */
public final class NamedFlagValue {
    public final String name;
    public final boolean enabled;
    public final long timestampMillis;

    public NamedFlagValue(String name, boolean enabled, long timestampMillis) {
        this.name = name;
        this.enabled = enabled;
        this.timestampMillis = timestampMillis;
    }
}
