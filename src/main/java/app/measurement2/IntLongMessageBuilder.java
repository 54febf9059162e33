/*
 * Builds IntLongMessage values: each setter calls copyOnWrite, then passes the builder's instance
 * to the message's static setter and returns this so calls can chain. Both constructors start from
 * IntLongMessage's default instance; the marker argument is ignored.
 */
package app.measurement2;

public final class IntLongMessageBuilder extends AbstractMessageBuilder2 implements HasMessage {
    public final IntLongMessageBuilder setIntValue(int v) {
        copyOnWrite();
        IntLongMessage.setIntValue((IntLongMessage) instance, v);
        return this;
    }

    public final IntLongMessageBuilder setLongValue(long v) {
        copyOnWrite();
        IntLongMessage.setLongValue((IntLongMessage) this.instance, v);
        return this;
    }

    public IntLongMessageBuilder() {
        super(IntLongMessage.getDefaultInstance());
    }

    public IntLongMessageBuilder(ConstructorMarker marker) {
        super(IntLongMessage.getDefaultInstance());
    }
}
