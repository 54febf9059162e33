/*
 * Message holding a batch name, start and end times in milliseconds, a version and a list of
 * events, with presence bits for the scalar fields. Static mutators change a given instance and
 * the getters read it. Mutators that edit the event list first make it writable, copying it when
 * frozen, so a shared default or parsed list is not changed in place.
 */
package app.measurement2;

import java.util.List;

public final class EventBatch extends GeneratedMessageLite implements HasMessage {
	/**
	 * Shared empty instance, registered below and returned for code 6 and by getDefaultInstance;
	 * newBuilder starts from it.
	 */
	private static final EventBatch DEFAULT_INSTANCE = new EventBatch();
	/**
	 * Bits for fields that have been written: 1 name, 2 start, 4 end, 8 version; the has methods
	 * test these bits.
	 */
	private int presence;
	private String name_ = "";
	private long startMillis_;
	private long endMillis_;
	private int version_;
	private ProtoList events_ = GeneratedMessageLite.newProtoList();
	public static void addEvent(
			final EventBatch batch,
			final Event event) {
		// null check
		event.getClass();
		// A null event throws before the list is copied, so a failed call leaves the batch
		// unchanged.
		batch.ensureEventsMutable();
		batch.events_.add(event);
	}
	public static void setEvent(
			final EventBatch batch,
			final int index,
			final Event event) {
		// null check
		event.getClass();
		batch.ensureEventsMutable();
		batch.events_.set(index, event);
	}
	public static void addAllEvents(
			final EventBatch batch,
			final Iterable iterable) {
		batch.ensureEventsMutable();
		com.google.android.gms.internal.measurement.qbxsdq_2.O1(iterable, batch.events_);
	}
	public static MessageBuilder newBuilder() {
		return (MessageBuilder)EventBatch.DEFAULT_INSTANCE.createBuilder();
	}
	public static void clearEvents(
			final EventBatch batch) {
		// Swaps in a fresh empty list instead of clearing in place, so a frozen list held
		// elsewhere stays intact.
		batch.events_ = GeneratedMessageLite.newProtoList();
	}
	public static void removeEvent(
			final EventBatch batch,
			final int index) {
		batch.ensureEventsMutable();
		batch.events_.remove(index);
	}
	public static void setName(
			final EventBatch batch,
			final String name) {
		// null check
		name.getClass();
		batch.presence |= 1;
		batch.name_ = name;
	}
	public final Event getEvent(
			final int index) {
		return (Event)this.events_.get(index);
	}
	public final void ensureEventsMutable() {
		final ProtoList events = this.events_;
		// A writable list is edited directly; only a frozen one costs a copy.
		if(events.isModifiable()) {
			return;
		}
		this.events_ = GeneratedMessageLite.mutableCopy(events);
	}
	public final long getEndMillis() {
		return this.endMillis_;
	}
	public final long getStartMillis() {
		return this.startMillis_;
	}
	public final int getVersion() {
		return this.version_;
	}
	static {
		GeneratedMessageLite.registerDefaultInstance(EventBatch.class, EventBatch.DEFAULT_INSTANCE);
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
				final Object[] objects = { "", "", Event.class, "", "", "", "" };
				return GeneratedMessageLite.newMessageInfo(EventBatch.DEFAULT_INSTANCE, "", objects);
			}
			case 4 -> {
				return new EventBatch();
			}
			case 5 -> {
				return new MessageBuilder(null);
			}
			case 6 -> {
				return EventBatch.DEFAULT_INSTANCE;
			}
			// Any other code, such as 2, gets null.
			default -> {
				return null;
			}
		}
	}
	public final int getEventsCount() {
		return this.events_.size();
	}
	public static void setEndMillis(
			final EventBatch batch,
			final long endMillis) {
		// Example: after setStartMillis and setEndMillis, presence is 2|4 = 6, so hasStartMillis
		// and hasEndMillis return true and hasVersion returns false.
		batch.presence |= 4;
		batch.endMillis_ = endMillis;
	}
	public static EventBatch getDefaultInstance() {
		return EventBatch.DEFAULT_INSTANCE;
	}
	public static void setStartMillis(
			final EventBatch batch,
			final long startMillis) {
		batch.presence |= 2;
		batch.startMillis_ = startMillis;
	}
	public final String getName() {
		return this.name_;
	}
	public final boolean hasVersion() {
		return (this.presence & 8) != 0;
	}
	public final List getEventsList() {
		// Returns the stored list itself, so a caller holding it sees later edits made to a
		// writable list.
		return this.events_;
	}
	public final boolean hasEndMillis() {
		return (this.presence & 4) != 0;
	}
	public final boolean hasStartMillis() {
		return (this.presence & 2) != 0;
	}
}
