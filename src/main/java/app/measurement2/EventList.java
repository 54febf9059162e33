/*
 * Message with a repeated long list and one optional int guarded by a presence bit. A single
 * DEFAULT_INSTANCE, registered during class initialization, backs newBuilder() and
 * getDefaultInstance(). The static helpers mutate the instance they are given, and dynamicMethod
 * answers the base class's generic operation requests.
 */
package app.measurement2;

import java.util.List;

public final class EventList extends GeneratedMessageBase implements HasMessage {
    private static final EventList DEFAULT_INSTANCE;
    /**
     * Bit 0 records that setValue has run; hasValue reads only that bit.
     */
    private int bitField;
    private LongList elements = GeneratedMessageBase.emptyLongList();
    private int value;

    static {
        EventList eventList = new EventList();
        DEFAULT_INSTANCE = eventList;
        GeneratedMessageBase.registerDefaultInstance(EventList.class, eventList);
    }

    public static void addAllElements(EventList builder, Iterable values) {
        // A non-modifiable list is replaced by a mutable copy before appending, so the original
        // list object is left unchanged.
        if (!builder.elements.isModifiable()) {
            builder.elements = GeneratedMessageBase.mutableCopy(builder.elements);
        }
        com.google.android.gms.internal.measurement.qbxsdq_2.O1(values, builder.elements);
    }

    public static EventListBuilder newBuilder() {
        return (EventListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final long getElementAt(int index) {
        return elements.getLong(index);
    }

    public final int getElementCount() {
        return elements.size();
    }

    // Handles the generated-message operation selected by methodToInvoke.
    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg1, Object arg2) {
        // Codes are shifted down by one: 1 gives byte 1, 3 the message info, 4 a new empty
        // EventList, 5 a builder, 6 the default instance; 2 and any other code give null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return GeneratedMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new EventList();
            case 4:
                return new EventListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static void setValue(EventList builder, int value) {
        // The bit is set along with the value, so hasValue turns true even when the value is 0.
        builder.bitField |= 1;
        builder.value = value;
    }

    public static EventList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasValue() {
        return (bitField & 1) != 0;
    }

    public final List getElementList() {
        return elements;
    }

    public final int getValue() {
        return value;
    }
}
