/*
 * Message with four presence bits in bitField: options uses 1, count 2, detail 4 and name 8. The
 * static initializer creates and registers the shared default instance before any accessor can
 * return it, and dispatch answers the base class's numeric requests.
 */
package app.measurement2;

public final class SettingsMessage extends GeneratedMessageBase implements HasMessage {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int bitField;
    private boolean active;
    private AppConfig detail;
    private String name = "";
    private OptionsData options;

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        GeneratedMessageBase.registerDefaultInstance(SettingsMessage.class, settingsMessage);
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int i, Object obj, Object obj2) {
        // Code 4 builds a fresh empty message, 5 a SettingsBuilder and 6 the shared default;
        // unknown codes return null.
        switch (i) {
            case 1:
                return (byte) 1;
            case 3:
                Object[] objArr = new Object[]{"", "", "", "", ""};
                return GeneratedMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 4:
                return new SettingsMessage();
            case 5:
                return new SettingsBuilder(null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final boolean hasDetail() {
        return (this.bitField & 4) != 0;
    }

    public final AppConfig getDetail() {
        AppConfig appConfig = this.detail;
        // An unset detail reads as AppConfig's default instance rather than null; hasDetail tells
        // the two cases apart.
        return appConfig == null ? AppConfig.getDefaultInstance() : appConfig;
    }

    public final boolean hasOptions() {
        return (this.bitField & 1) != 0;
    }

    public final OptionsData getOptions() {
        OptionsData optionsData = this.options;
        return optionsData == null ? OptionsData.getDefaultInstance() : optionsData;
    }

    public final boolean hasName() {
        return (this.bitField & 8) != 0;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Static setter: it sets bit 8 and then stores the string, so with bitField 9 both hasName and
     * hasOptions are true while hasDetail stays false.
     */
    public static void setName(SettingsMessage settingsMessage, String str) {
        settingsMessage.bitField |= 8;
        settingsMessage.name = str;
    }

    public final boolean hasCount() {
        return (this.bitField & 2) != 0;
    }

    /**
     * Returned directly, without checking any presence bit.
     */
    public final boolean isActive() {
        return this.active;
    }
}
