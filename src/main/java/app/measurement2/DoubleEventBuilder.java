/*
 * Builder for FlagValue messages: each method calls ensureMutable() first, then writes or clears
 * one field of the instance through a FlagValue static helper, and returns this so calls can be
 * chained. Method names do not match the fields they touch, so check the helper each one calls
 * before relying on a name.
 */
package app.measurement2;

public final class DoubleEventBuilder extends MessageBuilderBase implements HasMessage {

    public DoubleEventBuilder() {
        super(FlagValue.getDefaultInstance());
    }

    /**
     * Clears durationMillis, the field setLongValueA writes.
     */
    public final DoubleEventBuilder clearFlags() {
        ensureMutable();
        FlagValue.clearDurationMillis((FlagValue) instance);
        return this;
    }

    /**
     * Clears the weight that setDoubleValue writes.
     */
    public final DoubleEventBuilder clearValue() {
        ensureMutable();
        FlagValue.clearWeight((FlagValue) instance);
        return this;
    }

    public final DoubleEventBuilder setDoubleValue(double weight) {
        ensureMutable();
        FlagValue.setWeight((FlagValue) instance, weight);
        return this;
    }

    public final DoubleEventBuilder setLongValueA(long durationMillis) {
        ensureMutable();
        FlagValue.setDurationMillis((FlagValue) instance, durationMillis);
        return this;
    }

    public final DoubleEventBuilder setStringValue(String label) {
        ensureMutable();
        FlagValue.setLabel((FlagValue) instance, label);
        return this;
    }

    /**
     * Writes the timestamp; clearTimestamp does not undo this.
     */
    public final DoubleEventBuilder setLongValueB(long timestamp) {
        ensureMutable();
        FlagValue.setTimestamp((FlagValue) instance, timestamp);
        return this;
    }

    /**
     * Clears the description, the field setNameValue writes, not the timestamp.
     */
    public final DoubleEventBuilder clearTimestamp() {
        ensureMutable();
        FlagValue.clearDescription((FlagValue) instance);
        return this;
    }

    public final DoubleEventBuilder setNameValue(String description) {
        ensureMutable();
        FlagValue.setDescription((FlagValue) instance, description);
        return this;
    }

    /**
     * The tag is not used; the builder starts from the same default instance as the no-arg
     * constructor.
     */
    public DoubleEventBuilder(BuilderTag tag) {
        super(FlagValue.getDefaultInstance());
    }

}
