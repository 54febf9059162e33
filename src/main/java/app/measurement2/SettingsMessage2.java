/*
 * Holds settings fields with presence bits in bitField0: value 1, primaryConfig 2, fallbackConfig
 * 4, enabled 8. Static setters take the instance, store the value and set its bit. The config
 * getters fall back to ConfigSection's default instance while a field is null. dynamicMethod
 * answers creation, builder and default-instance requests by operation code.
 */
package app.measurement2;

import java.util.Objects;

public final class SettingsMessage2 extends GeneratedMessageBase implements HasMessage {
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    private ConfigSection primaryConfig;
    private ConfigSection fallbackConfig;
    private boolean enabled;
    private int value;

    /**
     * Distinguishes an explicit 0 from an unset value, since getValue returns 0 in both cases.
     */
    public boolean hasValue() { return (bitField0 & 1) != 0; }
    public int getValue() { return value; }

    public static void setFallbackConfig(SettingsMessage2 builder, ConfigSection v) {
        builder.fallbackConfig = v;
        builder.bitField0 |= 4;
    }

    public boolean isEnabled() { return enabled; }

    public static void setEnabled(SettingsMessage2 builder, boolean v) {
        builder.bitField0 |= 8;
        builder.enabled = v;
    }

    public boolean hasEnabled() { return (bitField0 & 8) != 0; }

    public static void setValue(SettingsMessage2 builder, int v) {
        builder.bitField0 |= 1;
        builder.value = v;
    }

    public static EventBuilder2 newBuilder() { return (EventBuilder2) DEFAULT_INSTANCE.createBuilder(); }

    // Operation codes: 1 initialized flag, 3 message info, 4 new instance, 5 new builder, 6 default instance
    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Subtracting one maps code 4 to case 3, which returns a new empty SettingsMessage2;
        // unlisted codes such as 2 return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objs = new Object[] {"", "", "", "", ""};
                return GeneratedMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", objs);
            }
            case 3:
                return new SettingsMessage2();
            case 4:
                return new EventBuilder2(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public boolean hasFallbackConfig() { return (bitField0 & 4) != 0; }

    /**
     * Returns ConfigSection's default instance while unset, as on DEFAULT_INSTANCE, so callers
     * never receive null here.
     */
    public ConfigSection getPrimaryConfig() {
        ConfigSection v = primaryConfig;
        return v == null ? ConfigSection.getDefaultInstance() : v;
    }

    public ConfigSection getFallbackConfig() {
        ConfigSection v = fallbackConfig;
        return v == null ? ConfigSection.getDefaultInstance() : v;
    }

    /**
     * The null check runs before any write, so a null argument leaves both primaryConfig and bit 2
     * unchanged.
     */
    public static void setPrimaryConfig(SettingsMessage2 builder, ConfigSection v) {
        Objects.requireNonNull(v);
        builder.primaryConfig = v;
        builder.bitField0 |= 2;
    }

    public static SettingsMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // DEFAULT_INSTANCE is assigned before registration, so the registry and getDefaultInstance
        // return the same object.
        SettingsMessage2 instance = new SettingsMessage2();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(SettingsMessage2.class, instance);
    }
}
