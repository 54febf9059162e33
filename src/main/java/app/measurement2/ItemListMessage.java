/*
 * Message holding a title and a list of items, with a registered default instance. Its
 * dynamicMethod answers the base class's numbered requests in the same pattern as the other
 * messages here.
 */
package app.measurement2;

import java.util.List;

public final class ItemListMessage extends GeneratedMessageBase implements HasMessage {
    private static final ItemListMessage DEFAULT_INSTANCE;
    private int bitField0;
    private ProtoList items;
    private String title;

    static {
        ItemListMessage itemListMessage = new ItemListMessage();
        DEFAULT_INSTANCE = itemListMessage;
        GeneratedMessageBase.registerDefaultInstance(ItemListMessage.class, itemListMessage);
    }

    public ItemListMessage() {
        this.title = "";
        // A new message starts with an empty list rather than null, so getItems on a fresh
        // instance returns an empty list.
        this.items = GeneratedMessageBase.emptyProtoList();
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
                Object[] objects = {"", "", "", EventMessage3.class};
                return GeneratedMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ItemListMessage();
            case 4:
                return new ConfigBuilderFactory(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the stored list object itself, not a copy.
     */
    public final List getItems() {
        return this.items;
    }

    public final String getTitle() {
        return this.title;
    }
}
