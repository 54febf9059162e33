/*
 * Fluent builder for ConfigMessage2 that starts from the default instance and forwards each change
 * to a matching static ConfigMessage2 method. Every mutator first calls copyOnWrite, then casts
 * the inherited instance to ConfigMessage2, passes its arguments through and returns this, so
 * calls chain. Getters read the same instance without calling copyOnWrite. Methods that take a
 * nested builder call build() at the moment of the call and store the cast result; a builder
 * yielding another message type fails there with ClassCastException.
 */
package app.measurement2;

import java.util.Collections;
import java.util.List;

public final class ConfigBuilder2 extends AbstractMessageBuilder2
        implements HasMessage {

    /**
     * The builder is seeded with ConfigMessage2.getDefaultInstance(), and nothing is written
     * through it until a mutator has run copyOnWrite.
     */
    public ConfigBuilder2() {
        super(ConfigMessage2.getDefaultInstance());
    }

    /**
     * eventTime is stored unchanged; zero or negative times are not rejected here.
     */
    public final ConfigBuilder2 setTimestamp(long eventTime) {
        copyOnWrite();
        ConfigMessage2.setTimestamp((ConfigMessage2) instance, eventTime);
        return this;
    }

    public final ConfigBuilder2 setDefaultTimestamp(long deviceType) {
        copyOnWrite();
        // The argument is ignored; the fixed value 79000 is stored.
        ConfigMessage2.setDefaultTimestamp((ConfigMessage2) instance, 79000L);
        return this;
    }

    /**
     * Reads through instance without copyOnWrite, and the index is passed on unchecked, so
     * out-of-range behavior is whatever ConfigMessage2.getEntry does.
     */
    public final FlagValue getEntry(int index) {
        return ((ConfigMessage2) instance).getEntry(index);
    }

    /**
     * Int setters such as this one, setVersion, setLevel and setMode forward the raw value; zero,
     * negative and duplicate values are not filtered in this builder.
     */
    public final ConfigBuilder2 setCount(int count) {
        copyOnWrite();
        ConfigMessage2.setCount((ConfigMessage2) instance, count);
        return this;
    }

    /**
     * The list is wrapped by Collections.unmodifiableList, so add, set or remove on the result
     * throws UnsupportedOperationException; changes must go through the builder's own methods.
     */
    public final List getListView() {
        return Collections.unmodifiableList(((ConfigMessage2) instance).getListView());
    }

    public final String getNameString() {
        ConfigMessage2 message = (ConfigMessage2) instance;
        return message.getNameString();
    }

    /**
     * Replaces the entry at position i with an already-built FlagValue, whereas setFirst builds
     * its FlagValue from a builder and appends it.
     */
    public final ConfigBuilder2 setEntryAt(int i, FlagValue value) {
        copyOnWrite();
        ConfigMessage2.setEntryAt((ConfigMessage2) instance, i, value);
        return this;
    }

    public final ConfigBuilder2 setVersion(int len) {
        copyOnWrite();
        ConfigMessage2.setVersion((ConfigMessage2) instance, len);
        return this;
    }

    /**
     * Same read-only wrapping as getListView, applied to the list returned by getReadOnlyList.
     */
    public final List getReadOnlyList() {
        return Collections.unmodifiableList(((ConfigMessage2) instance).getReadOnlyList());
    }

    public final String getName() {
        ConfigMessage2 message = (ConfigMessage2) instance;
        return message.getName();
    }

    /**
     * String setters forward their argument as given, including null; any null or empty check
     * would happen inside ConfigMessage2, not here.
     */
    public final ConfigBuilder2 setLabel(String str) {
        copyOnWrite();
        ConfigMessage2.setLabel((ConfigMessage2) instance, str);
        return this;
    }

    /**
     * Long setters like this one, setDeadline, setWindow and setOffset do no unit conversion or
     * bounds check before storing.
     */
    public final ConfigBuilder2 setInterval(long interval) {
        copyOnWrite();
        ConfigMessage2.setInterval((ConfigMessage2) instance, interval);
        return this;
    }

    public final ConfigBuilder2 setPrefix(String str) {
        copyOnWrite();
        ConfigMessage2.setPrefix((ConfigMessage2) instance, str);
        return this;
    }

    public final ConfigBuilder2 setDeadline(long time_ms) {
        copyOnWrite();
        ConfigMessage2.setDeadline((ConfigMessage2) instance, time_ms);
        return this;
    }

    public final ConfigBuilder2 setSuffix(String str) {
        copyOnWrite();
        ConfigMessage2.setSuffix((ConfigMessage2) instance, str);
        return this;
    }

    /**
     * The builder is built only after copyOnWrite, and the result is stored at index i; the cast
     * to EventBatch throws ClassCastException for any other built type.
     */
    public final ConfigBuilder2 setCallback(int i,
            MessageBuilder builder) {
        copyOnWrite();
        ConfigMessage2.setCallback((ConfigMessage2) instance, i, (EventBatch) builder.build());
        return this;
    }

    public final ConfigBuilder2 setEnabled(boolean value) {
        copyOnWrite();
        ConfigMessage2.setEnabled((ConfigMessage2) instance, value);
        return this;
    }

    public final ConfigBuilder2 setDefaultAndroid(String value) {
        copyOnWrite();
        // The argument is ignored; "android" is always stored.
        ConfigMessage2.setDefaultAndroid((ConfigMessage2) instance, "android");
        return this;
    }

    public final ConfigBuilder2 setPlatform(String str) {
        copyOnWrite();
        ConfigMessage2 message = (ConfigMessage2) instance;

        int platformIndex = ConfigMessage2.PLATFORM_INDEX;
        // Always fails with a NullPointerException.
        throw null;
    }

    public final ConfigBuilder2 setTitle(String str) {
        copyOnWrite();
        ConfigMessage2.setTitle((ConfigMessage2) instance, str);
        return this;
    }

    public final ConfigBuilder2 setSummary(String value) {
        copyOnWrite();
        ConfigMessage2.setSummary((ConfigMessage2) instance, value);
        return this;
    }

    /**
     * Clear methods take no argument but still call copyOnWrite first, because clearing is a write
     * to instance like any setter.
     */
    public final ConfigBuilder2 clearBreak() {
        copyOnWrite();
        ConfigMessage2.clearBreak((ConfigMessage2) instance);
        return this;
    }

    /**
     * Appends instead of replacing: the built EventBatch goes to ConfigMessage2.addCallback, so
     * each call grows the stored list by one.
     */
    public final ConfigBuilder2 addCallback(
            MessageBuilder services) {
        copyOnWrite();
        ConfigMessage2.addCallback((ConfigMessage2) instance, (EventBatch) services.build());
        return this;
    }

    public final ConfigBuilder2 clearCatch() {
        copyOnWrite();
        ConfigMessage2.clearCatch((ConfigMessage2) instance);
        return this;
    }

    public final ConfigBuilder2 clearClass() {
        copyOnWrite();
        ConfigMessage2.clearClass((ConfigMessage2) instance);
        return this;
    }

    public final ConfigBuilder2 clearConst() {
        copyOnWrite();
        ConfigMessage2.clearConst((ConfigMessage2) instance);
        return this;
    }

    /**
     * Read-only accessor: with no copyOnWrite, calling it never changes instance; getSize,
     * getLongCount and getLongValue follow the same pattern.
     */
    public final int getIntValue() {
        ConfigMessage2 message = (ConfigMessage2) instance;
        return message.getIntValue();
    }

    public final ConfigBuilder2 setUser(String str) {
        copyOnWrite();
        ConfigMessage2.setUser((ConfigMessage2) instance, str);
        return this;
    }

    public final ConfigBuilder2 setHost(String value) {
        copyOnWrite();
        ConfigMessage2.setHost((ConfigMessage2) instance, value);
        return this;
    }

    public final ConfigBuilder2 setPath(String value) {
        copyOnWrite();
        ConfigMessage2.setPath((ConfigMessage2) instance, value);
        return this;
    }

    public final ConfigBuilder2 addAll(Iterable values) {
        copyOnWrite();
        ConfigMessage2.addAll((ConfigMessage2) instance, values);
        return this;
    }

    /**
     * This appends: the DoubleEventBuilder is built, cast to FlagValue and handed to
     * ConfigMessage2.addEntry, which is the same call setSecond makes with a ready FlagValue.
     */
    public final ConfigBuilder2 setFirst(DoubleEventBuilder i) {
        copyOnWrite();
        ConfigMessage2.addEntry((ConfigMessage2) instance, (FlagValue) i.build());
        return this;
    }

    public final ConfigBuilder2 setDelay(long delay) {
        copyOnWrite();
        ConfigMessage2.setDelay((ConfigMessage2) instance, delay);
        return this;
    }

    public final ConfigBuilder2 clearEntries() {
        copyOnWrite();
        ConfigMessage2.clearEntries((ConfigMessage2) instance);
        return this;
    }

    /**
     * Appends the given FlagValue as-is through addEntry; use setFirst instead when the value
     * still sits in a builder.
     */
    public final ConfigBuilder2 setSecond(FlagValue value) {
        copyOnWrite();
        ConfigMessage2.addEntry((ConfigMessage2) instance, value);
        return this;
    }

    public final ConfigBuilder2 setKey(String str) {
        copyOnWrite();
        ConfigMessage2.setKey((ConfigMessage2) instance, str);
        return this;
    }

    /**
     * addItems, appendItems, addRange, addAll and setItems each forward a raw Iterable to their
     * own ConfigMessage2 method; no element type or null check happens in this builder.
     */
    public final ConfigBuilder2 addItems(Iterable items) {
        copyOnWrite();
        ConfigMessage2.addItems((ConfigMessage2) instance, items);
        return this;
    }

    public final ConfigBuilder2 setMaximum(long value) {
        copyOnWrite();
        ConfigMessage2.setMaximum((ConfigMessage2) instance, value);
        return this;
    }

    public final ConfigBuilder2 clearImports() {
        copyOnWrite();
        ConfigMessage2.clearImports((ConfigMessage2) instance);
        return this;
    }

    public final ConfigBuilder2 setLevel(int value) {
        copyOnWrite();
        ConfigMessage2.setLevel((ConfigMessage2) instance, value);
        return this;
    }

    public final ConfigBuilder2 setTag(String str) {
        copyOnWrite();
        ConfigMessage2.setTag((ConfigMessage2) instance, str);
        return this;
    }

    /**
     * The HandlerConfigBuilder is built now and the resulting HandlerConfig is stored; if build
     * returns another type, the cast throws ClassCastException.
     */
    public final ConfigBuilder2 setHandler(
            HandlerConfigBuilder handler) {
        copyOnWrite();
        ConfigMessage2.setHandler((ConfigMessage2) instance, (HandlerConfig) handler.build());
        return this;
    }

    public final ConfigBuilder2 setMinimum(long value) {
        copyOnWrite();
        ConfigMessage2.setMinimum((ConfigMessage2) instance, value);
        return this;
    }

    public final ConfigBuilder2 setWindow(long time_ms) {
        copyOnWrite();
        ConfigMessage2.setWindow((ConfigMessage2) instance, time_ms);
        return this;
    }

    public final ConfigBuilder2 setLimit(long value) {
        copyOnWrite();
        ConfigMessage2.setLimit((ConfigMessage2) instance, value);
        return this;
    }

    public final ConfigBuilder2 setStep(long interval) {
        copyOnWrite();
        ConfigMessage2.setStep((ConfigMessage2) instance, interval);
        return this;
    }

    public final int getSize() {
        ConfigMessage2 message = (ConfigMessage2) instance;
        return message.getSize();
    }

    public final ConfigBuilder2 clearAll() {
        copyOnWrite();
        ConfigMessage2.clearAll((ConfigMessage2) instance);
        return this;
    }

    public final ConfigBuilder2 setItems(Iterable value) {
        copyOnWrite();
        ConfigMessage2.setItems((ConfigMessage2) instance, value);
        return this;
    }

    public final ConfigBuilder2 setPackage(String str) {
        copyOnWrite();
        ConfigMessage2.setPackage((ConfigMessage2) instance, str);
        return this;
    }

    public final ConfigBuilder2 setSource(String value) {
        copyOnWrite();
        ConfigMessage2.setSource((ConfigMessage2) instance, value);
        return this;
    }

    public final ConfigBuilder2 setMode(int value) {
        copyOnWrite();
        ConfigMessage2.setMode((ConfigMessage2) instance, value);
        return this;
    }

    public final ConfigBuilder2 clearCache() {
        copyOnWrite();
        ConfigMessage2.clearCache((ConfigMessage2) instance);
        return this;
    }

    public final ConfigBuilder2 addRange(Iterable value) {
        copyOnWrite();
        ConfigMessage2.addRange((ConfigMessage2) instance, value);
        return this;
    }

    public final long getLongCount() {
        ConfigMessage2 message = (ConfigMessage2) instance;
        return message.getLongCount();
    }

    public final ConfigBuilder2 setOwner(String value) {
        copyOnWrite();
        ConfigMessage2.setOwner((ConfigMessage2) instance, value);
        return this;
    }

    public final ConfigBuilder2 clearReturn() {
        copyOnWrite();
        ConfigMessage2.clearReturn((ConfigMessage2) instance);
        return this;
    }

    public final ConfigBuilder2 setBudget(long value) {
        copyOnWrite();
        ConfigMessage2.setBudget((ConfigMessage2) instance, value);
        return this;
    }

    public final ConfigBuilder2 setPriority(int value) {
        copyOnWrite();
        ConfigMessage2.setPriority((ConfigMessage2) instance, value);
        return this;
    }

    public final ConfigBuilder2 setFlags(int value) {
        copyOnWrite();
        ConfigMessage2.setFlags((ConfigMessage2) instance, value);
        return this;
    }

    public final ConfigBuilder2 setScope(String str) {
        copyOnWrite();
        ConfigMessage2.setScope((ConfigMessage2) instance, str);
        return this;
    }

    public final ConfigBuilder2 setActive(boolean value) {
        copyOnWrite();
        ConfigMessage2.setActive((ConfigMessage2) instance, value);
        return this;
    }

    public final ConfigBuilder2 clearTimestamp() {
        copyOnWrite();
        ConfigMessage2.clearTimestamp((ConfigMessage2) instance);
        return this;
    }

    public final ConfigBuilder2 clearLabel() {
        copyOnWrite();
        ConfigMessage2.clearLabel((ConfigMessage2) instance);
        return this;
    }

    public final ConfigBuilder2 clearError() {
        copyOnWrite();
        ConfigMessage2.clearError((ConfigMessage2) instance);
        return this;
    }

    /**
     * Returns an EventBatch, the type that setCallback and addCallback store, reading without
     * copyOnWrite and passing the index on unchecked.
     */
    public final EventBatch getElement(int index) {
        return ((ConfigMessage2) instance).getElement(index);
    }

    public final ConfigBuilder2 appendItems(Iterable items) {
        copyOnWrite();
        ConfigMessage2.appendItems((ConfigMessage2) instance, items);
        return this;
    }

    /**
     * Removes by position; the index goes unchecked to ConfigMessage2.removeAt.
     */
    public final ConfigBuilder2 removeAt(int index) {
        copyOnWrite();
        ConfigMessage2.removeAt((ConfigMessage2) instance, index);
        return this;
    }

    public final ConfigBuilder2 clearCount() {
        copyOnWrite();
        ConfigMessage2.clearCount((ConfigMessage2) instance);
        return this;
    }

    public final ConfigBuilder2 setRegion(String value) {
        copyOnWrite();
        ConfigMessage2 message = (ConfigMessage2) instance;
        ConfigMessage2.setRegion(message, value);
        return this;
    }

    public final long getLongValue() {
        ConfigMessage2 message = (ConfigMessage2) instance;
        return message.getLongValue();
    }

    public final String getCodeString() {
        return ((ConfigMessage2) instance).getCodeString();
    }

    public final ConfigBuilder2 setOffset(long time_ms) {
        copyOnWrite();
        ConfigMessage2.setOffset((ConfigMessage2) instance, time_ms);
        return this;
    }
}
