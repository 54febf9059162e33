/*
 * Message holding only a repeated list of ItemListMessage items, with one shared default instance
 * registered at class load. dynamicMethod answers the runtime's requests by code, making new
 * instances or AltMessageBuilder builders. getDefaultInstance and getEmptyInstance return the very
 * same object, and getItemsList exposes the stored list itself rather than a copy.
 */
package app.measurement2;

import java.util.List;

public final class ItemList extends GeneratedMessageLite implements HasMessage {
	private static final ItemList DEFAULT_INSTANCE = new ItemList();
	private ProtoList items_ = GeneratedMessageLite.newProtoList();
	static {
		GeneratedMessageLite.registerDefaultInstance(ItemList.class, ItemList.DEFAULT_INSTANCE);
	}
	public final int getItemsCount() {
		return this.items_.size();
	}
	@Override
	public final Object dynamicMethod(
			final int i,
			final Object object1,
			final Object object2) {
		// 1: initialized flag, 3: schema info, 4: new message, 5: new builder, 6: default instance
		switch (i) {
			case 1 -> {
				return (byte)1;
			}
			case 3 -> {
				final Object[] objects = { "", ItemListMessage.class };
				return GeneratedMessageLite.newMessageInfo(ItemList.DEFAULT_INSTANCE, "", objects);
			}
			case 4 -> {
				return new ItemList();
			}
			case 5 -> {
				return new AltMessageBuilder(null);
			}
			case 6 -> {
				return ItemList.DEFAULT_INSTANCE;
			}
			// Codes other than 1, 3, 4, 5 and 6 return null.
			default -> {
				return null;
			}
		}
	}
	public static ItemList getDefaultInstance() {
		return ItemList.DEFAULT_INSTANCE;
	}
	public static ItemList getEmptyInstance() {
		return ItemList.DEFAULT_INSTANCE;
	}
	public final List getItemsList() {
		return this.items_;
	}
}
