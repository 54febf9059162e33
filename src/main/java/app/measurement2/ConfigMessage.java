/*
 * Generated protobuf-lite message holding config strings, a timestamp, flags and several repeated
 * lists. Static helpers mutate lists copy-on-write, and the getters expose the live fields. The
 * class registers its default instance at load time so the runtime can find it.
 */
package app.measurement2;

import java.util.List;

public final class ConfigMessage extends GeneratedMessageBase implements HasMessage {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    /**
     * Presence bits: bit 1 marks timestamp and bit 2 marks appId; the other fields have no
     * has-check here.
     */
    private int bitField0_;
    private int count_;
    private boolean enabled_;
    private ProtoList eventsList = GeneratedMessageBase.emptyProtoList();
    private String appId_ = "";
    private ProtoList events = GeneratedMessageBase.emptyProtoList();
    private ProtoList userProps = GeneratedMessageBase.emptyProtoList();
    private String origin_ = "";
    private long timestamp_ = 0;
    private ProtoList ints = GeneratedMessageBase.emptyProtoList();
    private ProtoList extras = GeneratedMessageBase.emptyProtoList();
    private String originName_ = "";
    private String nameValue_ = "";
    private String tag_ = "";
    private String source_ = "";

    // Answers the protobuf runtime's requests by method index.
    @Override
    public final Object dispatch(int i, Object obj, Object obj2) {
        // Shifts the index down by one. Index 1 gives byte 1, 3 gives schema info from the default
        // instance, 4 a new empty message, 5 a new builder and 6 the shared default. Any other
        // index, including 2, gets null. For example, i = 4 gives i2 = 3, so a fresh ConfigMessage
        // is returned.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            Object[] objArr = {"", "", "", "", "", ClientInfo.class, "", Event.class, "", ExtraMessage.class, "", "", "", UserProp.class, "", ExtraProperty.class, "", "", "", ""};
            return GeneratedMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
        }
        if (i2 == 3) {
            return new ConfigMessage();
        }
        if (i2 == 4) {
            return new ConfigMessageBuilder(null);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage getDefault() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessageBuilder newBuilder() {
        // Builders start from the shared default instance, so the cast relies on dispatch index 5
        // returning a ConfigMessageBuilder.
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void clearUserProps(ConfigMessage configMessage) {
        // Swaps in a new empty list instead of clearing in place, so a list obtained earlier from
        // getUserPropsList is not changed by this call.
        configMessage.userProps = GeneratedMessageBase.emptyProtoList();
    }

    public static void setEvent(ConfigMessage configMessage, int i, Event event) {
        // Throws NullPointerException for a null event before any list is touched.
        event.getClass();
        // A list that cannot be modified, such as the shared empty list, is first replaced by a
        // mutable copy.
        if (!configMessage.events.isModifiable()) {
            ProtoList protoList = configMessage.events;
            configMessage.events = GeneratedMessageBase.mutableCopy(protoList);
        }
        // The index must already exist in the list; set does not grow it.
        configMessage.events.set(i, event);
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    public final String getNameValue() {
        return this.nameValue_;
    }

    public final int getEventCount() {
        return this.events.size();
    }

    public final Event getEvent(int i) {
        return (Event) this.events.get(i);
    }

    public final List<Event> getEventsList() {
        // Returns the field itself, so later changes through setEvent can show through it.
        return this.events;
    }

    public final int getIntsCount() {
        return this.ints.size();
    }

    public final List getIntsList() {
        return this.ints;
    }

    public final List getUserPropsList() {
        return this.userProps;
    }

    public final List getExtrasList() {
        return this.extras;
    }

    public final boolean hasTimestamp() {
        return (this.bitField0_ & 1) != 0;
    }

    public final long getTimestamp() {
        return this.timestamp_;
    }

    public final boolean hasAppId() {
        return (this.bitField0_ & 2) != 0;
    }

    public final String getAppId() {
        return this.appId_;
    }

    public final String getOriginName() {
        return this.originName_;
    }

    public final String getTag() {
        return this.tag_;
    }

    public final boolean isEnabled() {
        return this.enabled_;
    }
}
