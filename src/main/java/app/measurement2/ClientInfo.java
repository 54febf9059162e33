/*
 * Holds a message with name and version strings, both empty by default. A shared default instance
 * is registered with GeneratedMessageBase when the class loads. Runtime operations reach this
 * class through dynamicMethod, which returns a marker byte, message info, a fresh instance, a
 * builder or the default.
 */
package app.measurement2;

public final class ClientInfo extends GeneratedMessageBase implements HasMessage {
    private static final ClientInfo DEFAULT_INSTANCE;
    private int bitField;
    private String name_ = "";
    private String version_ = "";

    static {
        ClientInfo clientInfo = new ClientInfo();
        DEFAULT_INSTANCE = clientInfo;
        GeneratedMessageBase.registerDefaultInstance(ClientInfo.class, clientInfo);
    }

    public static ClientInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getVersion() {
        return this.version_;
    }

    // Dispatches message runtime operations by their ordinal.
    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The ordinal is shifted down by one. So i of 1 returns byte 1, i of 3 builds message info
        // and i of 6 returns the default. An i of 2, or any value not listed, returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                return GeneratedMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ClientInfo();
            case 4:
                return new ClientInfoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final String getName() {
        return this.name_;
    }
}
