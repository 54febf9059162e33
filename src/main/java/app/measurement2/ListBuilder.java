/*
 * Builder over a ListMessage created fresh by newInstance rather than taken from a default
 * instance. The indexed getters read the current message directly. setValue and setEntry call
 * ensureMutable, take the nested builder's partial message and store it at the index.
 */
package app.measurement2;

public final class ListBuilder extends AbstractMessageBuilder2 implements HasMessage {
    public ListBuilder(BuilderToken builderToken) {
        super(ListMessage.newInstance());
    }

    /**
     * getCount and getLimit query the message as it stands, without calling ensureMutable.
     */
    public final int getCount() {
        return ((ListMessage) this.message).getCount();
    }

    public final int getLimit() {
        return ((ListMessage) this.message).getLimit();
    }

    public ListBuilder() {
        super(ListMessage.newInstance());
    }

    public final ListBuilder setValue(int i, ValueBuilder valueBuilder) {
        ensureMutable();
        ListMessage.setValue((ListMessage) this.message, i, (ValueMessage) valueBuilder.buildPartial());
        return this;
    }

    public final Entry getEntry(int i) {
        return ((ListMessage) this.message).getEntry(i);
    }

    public final ValueMessage getValue(int i) {
        return ((ListMessage) this.message).getValue(i);
    }

    public final ListBuilder setEntry(int i, EntryBuilder entryBuilder) {
        ensureMutable();
        ListMessage.setEntry((ListMessage) this.message, i, (Entry) entryBuilder.buildPartial());
        return this;
    }
}
