/*
 * Builds an Event message through chained calls. Each mutator calls ensureMutable, passes the cast
 * message to a static Event helper and returns this so calls can be chained. getItemCount reads
 * the current message without calling ensureMutable. Both constructors start from Event's shared
 * default instance.
 */
package app.measurement2;

public final class BatchBuilder extends AbstractMessageBuilder2 implements HasMessage {
    public BatchBuilder(ConstructorToken builderToken) {
        super(Event.getDefaultInstance());
    }

    /**
     * Reads straight from the current message, so this query needs no ensureMutable call.
     */
    public final int getItemCount() {
        return ((Event) this.message).getItemCount();
    }

    public BatchBuilder() {
        super(Event.getDefaultInstance());
    }

    public final BatchBuilder setName(String str) {
        ensureMutable();
        Event.setName((Event) this.message, str);
        return this;
    }

    public final BatchBuilder addAllItems(Iterable iterable) {
        ensureMutable();
        Event.addAllItems((Event) this.message, iterable);
        return this;
    }

    public final BatchBuilder clearItems() {
        ensureMutable();
        Event.clearItems((Event) this.message);
        return this;
    }

    public final BatchBuilder clearTimestamp() {
        ensureMutable();
        Event.clearTimestamp((Event) this.message);
        return this;
    }

    public final BatchBuilder clearValue() {
        ensureMutable();
        Event.clearValue((Event) this.message);
        return this;
    }

    public final BatchBuilder clearName() {
        ensureMutable();
        Event.clearName((Event) this.message);
        return this;
    }

    /**
     * Reads the other builder through buildPartial and merges the resulting Event into this
     * builder's message; the other builder is only read.
     */
    public final BatchBuilder mergeFrom(BatchBuilder batchBuilder) {
        ensureMutable();
        Event.mergeFrom((Event) this.message, (Event) batchBuilder.buildPartial());
        return this;
    }

    public final BatchBuilder setTimestamp(long j) {
        ensureMutable();
        Event.setTimestamp((Event) this.message, j);
        return this;
    }

    public final BatchBuilder setValue(double d) {
        ensureMutable();
        Event.setValue((Event) this.message, d);
        return this;
    }

    public final BatchBuilder setLabel(String str) {
        ensureMutable();
        Event.setLabel((Event) this.message, str);
        return this;
    }
}
