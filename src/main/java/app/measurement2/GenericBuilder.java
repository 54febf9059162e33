/*
 * Message builder whose initial message is ConfigMessage's default instance.
 */
package app.measurement2;

public final class GenericBuilder extends AbstractMessageBuilder2 implements HasMessage {
    public GenericBuilder(AltConfig altConfig) {
        super(ConfigMessage.getDefaultInstance());
    }
}
