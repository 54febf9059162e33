/*
 * Holds one message's fields, each paired with a presence bit in bitField0: timestamp 1, label 2,
 * description 4, durationMillis 8, weight 32. Static setters take the instance to change, store
 * the value and set its bit. Clear methods drop the bit and restore a default, and has methods
 * test the bit. ratio has no bit or accessor in this class.
 */
package app.measurement2;

import java.util.Objects;

public final class FlagValue extends GeneratedMessageBase implements HasMessage {
    /**
     * Shared empty instance, created and registered in the static block; getDefaultInstance,
     * newBuilder and dynamicMethod's default case all return it or build from it.
     */
    private static final FlagValue DEFAULT_INSTANCE;

    private String label = "";
    private int bitField0;
    private String description = "";
    private long durationMillis;
    private long timestamp;
    private double weight;
    private float ratio;

    static {
        DEFAULT_INSTANCE = new FlagValue();
        GeneratedMessageBase.registerDefaultInstance(FlagValue.class, DEFAULT_INSTANCE);
    }

    public static DoubleEventBuilder newBuilder() { return (DoubleEventBuilder) DEFAULT_INSTANCE.createBuilder(); }

    // Operation codes: 1 initialized flag, 3 message info, 4 new instance, 5 new builder, 6 default instance
    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Shifting by one maps the listed codes onto cases, e.g. method 4 becomes case 3 and
        // yields a fresh FlagValue; code 2, code 7 or any other unlisted code falls to default and
        // returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objs = new Object[] {"", "", "", "", "", "", ""};
                return GeneratedMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", objs);
            }
            case 3:
                return new FlagValue();
            case 4:
                return new DoubleEventBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * True only after setDurationMillis, even when the stored duration is 0, and false again after
     * clearDurationMillis.
     */
    public boolean hasDurationMillis() { return (bitField0 & 8) != 0; }

    public boolean hasDescription() { return (bitField0 & 4) != 0; }

    public String getDescription() { return description; }

    public static FlagValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public long getDurationMillis() { return durationMillis; }

    /**
     * The null check runs before any write, so a rejected call leaves both bit 4 and description
     * unchanged.
     */
    public static void setDescription(FlagValue builder, String v) {
        Objects.requireNonNull(v);
        builder.bitField0 |= 4;
        builder.description = v;
    }

    /**
     * Zeroes the value along with the bit, so getDurationMillis reads 0 afterwards rather than the
     * old duration.
     */
    public static void clearDurationMillis(FlagValue builder) {
        builder.bitField0 &= ~8;
        builder.durationMillis = 0L;
    }

    public static void setWeight(FlagValue builder, double v) {
        builder.bitField0 |= 32;
        builder.weight = v;
    }

    public static void setDurationMillis(FlagValue builder, long v) {
        builder.bitField0 |= 8;
        builder.durationMillis = v;
    }

    public boolean hasTimestamp() { return (bitField0 & 1) != 0; }

    public static void clearWeight(FlagValue builder) {
        builder.bitField0 &= ~32;
        builder.weight = 0.0;
    }

    /**
     * Restores the text from the default instance, so a cleared message matches a freshly created
     * one.
     */
    public static void clearDescription(FlagValue builder) {
        builder.bitField0 &= ~4;
        builder.description = getDefaultInstance().description;
    }

    public long getTimestamp() { return timestamp; }

    public static void setLabel(FlagValue builder, String v) {
        Objects.requireNonNull(v);
        builder.bitField0 |= 2;
        builder.label = v;
    }

    public static void setTimestamp(FlagValue builder, long v) {
        builder.bitField0 |= 1;
        builder.timestamp = v;
    }

    public double getWeight() { return weight; }

    public boolean hasWeight() { return (bitField0 & 32) != 0; }

    public String getLabel() { return label; }
}
