/*
 * Message builder whose initial message is OptionsData's default instance.
 */
package app.measurement2;

public final class EventBuilder extends AbstractMessageBuilder2 implements HasMessage {
    public EventBuilder(BuilderToken builderToken) {
        super(OptionsData.getDefaultInstance());
    }
}
