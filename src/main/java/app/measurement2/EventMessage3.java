/*
 * Generated protobuf-lite message with a level, enabled flag, weight, name, label and a repeated
 * tag list. Presence of scalar fields is tracked as bits in bitField0_, and the runtime reaches
 * the class through dispatch and its registered default instance.
 */
package app.measurement2;

import java.util.List;

public final class EventMessage3 extends GeneratedMessageBase implements HasMessage {
    private static final EventMessage3 DEFAULT_INSTANCE = new EventMessage3();
    /**
     * Bits read here: 2 enabled, 4 name, 8 label, 16 weight.
     */
    private int bitField0_;
    private int level_;
    private boolean enabled;
    private double weight;
    private ProtoList tags = GeneratedMessageBase.emptyProtoList();
    private String name_ = "";
    private String label_ = "";

    // Answers the protobuf runtime's requests by method index.
    @Override
    public final Object dispatch(int i, Object obj, Object obj2) {
        // Same index scheme as the other messages: 1 gives byte 1, 3 schema info, 4 a new message,
        // 5 a builder, 6 the default, and anything else null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            // LevelVerifier.VERIFIER is handed to the runtime alongside the level field's schema
            // entry.
            Object[] objArr = {"", "", LevelVerifier.VERIFIER, "", EventMessage3.class, "", "", "", ""};
            return GeneratedMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
        }
        if (i2 == 3) {
            return new EventMessage3();
        }
        if (i2 == 4) {
            return new EventMessage3Builder(null);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static EventMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(EventMessage3.class, DEFAULT_INSTANCE);
    }

    // An unrecognized level number falls back to 1.
    public final int getLevel() {
        int forNumber = Level.forNumber(this.level_);
        // Level.forNumber returning 0 is the case that triggers the fallback.
        return forNumber == 0 ? 1 : forNumber;
    }

    public final boolean hasName() {
        return (this.bitField0_ & 4) != 0;
    }

    public final String getName() {
        return this.name_;
    }

    public final boolean hasLabel() {
        return (this.bitField0_ & 8) != 0;
    }

    public final String getLabel() {
        return this.label_;
    }

    public final boolean hasWeight() {
        return (this.bitField0_ & 16) != 0;
    }

    public final double getWeight() {
        return this.weight;
    }

    /**
     * Returns the live list field, not a copy.
     */
    public final List<String> getTags() {
        return this.tags;
    }

    public final boolean hasEnabled() {
        return (this.bitField0_ & 2) != 0;
    }

    /**
     * Returns false when hasEnabled is false, because the field starts unset.
     */
    public final boolean getEnabled() {
        return this.enabled;
    }
}
