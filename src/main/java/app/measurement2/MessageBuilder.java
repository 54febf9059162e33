/*
 * Mutable builder around an EventBatch held in the inherited message field. Every mutator calls
 * ensureWritable before delegating to a static EventBatch method, then returns this for chaining,
 * while readers go straight to the current message; keep that order when adding setters.
 */
package app.measurement2;

import java.util.Collections;
import java.util.List;

public final class MessageBuilder extends AbstractMessageBuilder2 implements HasMessage {
    public MessageBuilder() {
        super(EventBatch.getDefaultInstance());
    }

    public MessageBuilder(BatchConfig ignored) {
        super(EventBatch.getDefaultInstance());
    }

    /**
     * Returns the batch start time in milliseconds, the value that setTimestamp writes.
     */
    public final long getCount() {
        return ((EventBatch) this.message).getStartMillis();
    }

    public final String getStringField() {
        return ((EventBatch) this.message).getName();
    }

    /**
     * Number of events currently in the batch.
     */
    public final int getIntField() {
        return ((EventBatch) this.message).getEventsCount();
    }

    /**
     * Writes the batch end time, which getLongField reads back.
     */
    public final MessageBuilder setLongField(long j) {
        ensureWritable();
        EventBatch.setEndMillis((EventBatch) this.message, j);
        return this;
    }

    public final MessageBuilder addItem(Event event) {
        ensureWritable();
        EventBatch.addEvents((EventBatch) this.message, event);
        return this;
    }

    public final long getLongField() {
        return ((EventBatch) this.message).getEndMillis();
    }

    public final MessageBuilder clearItems() {
        ensureWritable();
        EventBatch.clearEvents((EventBatch) this.message);
        return this;
    }

    /**
     * True when a start time has been set, as setTimestamp does.
     */
    public final boolean hasName() {
        return ((EventBatch) this.message).hasStartMillis();
    }

    public final MessageBuilder addAllItems(Iterable iterable) {
        ensureWritable();
        EventBatch.addAllEvents((EventBatch) this.message, iterable);
        return this;
    }

    /**
     * Read-only view of the event list; adding through it throws UnsupportedOperationException, so
     * use the add methods instead.
     */
    public final List getItemsList() {
        return Collections.unmodifiableList(((EventBatch) this.message).getEventsList());
    }

    /**
     * Removes the event at index i from the batch.
     */
    public final MessageBuilder setIntField(int i) {
        ensureWritable();
        EventBatch.removeEvent((EventBatch) this.message, i);
        return this;
    }

    public final Event getItem(int i) {
        return ((EventBatch) this.message).getEvent(i);
    }

    public final MessageBuilder setTimestamp(long j) {
        ensureWritable();
        EventBatch.setStartMillis((EventBatch) this.message, j);
        return this;
    }

    public final MessageBuilder setStringField(String str) {
        ensureWritable();
        EventBatch.setName((EventBatch) this.message, str);
        return this;
    }

    public final MessageBuilder setItemAt(int i, Event event) {
        ensureWritable();
        EventBatch.setEvent((EventBatch) this.message, i, event);
        return this;
    }

    /**
     * Calls build on the given builder and appends the result as an Event.
     */
    public final MessageBuilder addItemFromBuilder(BatchBuilder batchBuilder) {
        ensureWritable();
        EventBatch.addEvents((EventBatch) this.message, (Event) batchBuilder.build());
        return this;
    }

    /**
     * Like addItemFromBuilder, but replaces the event at index i with the built result.
     */
    public final MessageBuilder setItemFromBuilder(int i, BatchBuilder batchBuilder) {
        ensureWritable();
        EventBatch.setEvent((EventBatch) this.message, i, (Event) batchBuilder.build());
        return this;
    }
}
