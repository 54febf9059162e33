/*
 * Generated protobuf-lite message holding one repeated list of ItemMessage. The list starts as the
 * shared empty list and is replaced by a mutable copy on the first add.
 */
package app.measurement2;

import java.util.List;

public final class ItemListMessage2 extends GeneratedMessageBase implements HasMessage {
    private static final ItemListMessage2 DEFAULT_INSTANCE = new ItemListMessage2();
    private ProtoList items = GeneratedMessageBase.emptyProtoList();

    // Answers the protobuf runtime's requests by method index.
    @Override
    public final Object dispatch(int i, Object obj, Object obj2) {
        // Index 1 gives byte 1, 3 schema info, 4 a new message, 5 a builder, 6 the default, and
        // other indices null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            Object[] objArr = {"", ItemMessage.class};
            return GeneratedMessageBase.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
        }
        if (i2 == 3) {
            return new ItemListMessage2();
        }
        if (i2 == 4) {
            return new ItemListMessage2Builder(null);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static ItemListMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ItemListMessage2Builder newBuilder() {
        return (ItemListMessage2Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void addItem(ItemListMessage2 itemListMessage2, ItemMessage itemMessage) {
        // Throws NullPointerException for a null item before the list is touched.
        itemMessage.getClass();
        // The first add on a fresh message finds the shared empty list unmodifiable and copies it.
        // Later adds append to that copy directly.
        if (!itemListMessage2.items.isModifiable()) {
            ProtoList protoList = itemListMessage2.items;
            itemListMessage2.items = GeneratedMessageBase.mutableCopy(protoList);
        }
        itemListMessage2.items.add(itemMessage);
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(ItemListMessage2.class, DEFAULT_INSTANCE);
    }

    public final ItemMessage getItem(int i) {
        // Throws if i is outside the list's range.
        return (ItemMessage) this.items.get(i);
    }

    public final List<ItemMessage> getItemList() {
        // Exposes the live list, so items added later through addItem show through it.
        return this.items;
    }
}
