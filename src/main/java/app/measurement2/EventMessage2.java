/*
 * Message with a name and a timestamp, whose static setters record presence in bitField0: bit 1
 * for the name and bit 2 for the timestamp. A static block creates and registers the shared
 * default instance. dynamicMethod answers the base class's numbered requests with that instance,
 * fresh messages, builders or message info.
 */
package app.measurement2;

public final class EventMessage2 extends GeneratedMessageBase implements HasMessage {
    private static final EventMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    private long timestamp;
    private String name = "";

    static {
        EventMessage2 eventMessage = new EventMessage2();
        DEFAULT_INSTANCE = eventMessage;
        GeneratedMessageBase.registerDefaultInstance(EventMessage2.class, eventMessage);
    }

    public static void setName(EventMessage2 eventMessage, String str) {
        // Forces a NullPointerException for a null name before the presence bit or the field
        // changes.
        str.getClass();
        eventMessage.bitField0 |= 1;
        eventMessage.name = str;
    }

    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    @Override // app.measurement2.GeneratedMessageBase
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // The requested operation is passed one-based.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"", "", ""};
                return GeneratedMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                // Each request for a new message returns a fresh instance; only the static block's
                // instance is registered as the default.
                return new EventMessage2();
            case 4:
                return new ConfigBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static void setTimestamp(EventMessage2 eventMessage, long j) {
        eventMessage.bitField0 |= 2;
        eventMessage.timestamp = j;
    }

    public static EventMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
