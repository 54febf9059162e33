/*
 * Builder for SettingsMessage2: each method calls ensureMutable(), writes one field of the
 * instance through a SettingsMessage2 static helper, and returns this.
 */
package app.measurement2;

public final class EventBuilder2 extends MessageBuilderBase implements HasMessage {
    public EventBuilder2() {
        super(SettingsMessage2.getDefaultInstance());
    }

    public final EventBuilder2 setPayload(ConfigSectionBuilder sectionBuilder) {
        ensureMutable();
        // build() runs now and its result becomes the primary config.
        SettingsMessage2.setPrimaryConfig((SettingsMessage2) instance, (ConfigSection) sectionBuilder.build());
        return this;
    }

    public final EventBuilder2 setCount(int i) {
        ensureMutable();
        SettingsMessage2.setValue((SettingsMessage2) instance, i);
        return this;
    }

    public final EventBuilder2 setEvent(ConfigSection event) {
        ensureMutable();
        // Stores the given section as the fallback config.
        SettingsMessage2.setFallbackConfig((SettingsMessage2) instance, event);
        return this;
    }

    public final EventBuilder2 setActive(boolean active) {
        ensureMutable();
        // Sets the enabled field.
        SettingsMessage2.setEnabled((SettingsMessage2) instance, active);
        return this;
    }

    /**
     * The tag is not used; this starts from the default instance too.
     */
    public EventBuilder2(BuilderTag tag) {
        super(SettingsMessage2.getDefaultInstance());
    }

}
