/*
 * Builder seeded with ItemListMessage's default instance whatever AltConfig is passed in.
 */
package app.measurement2;

public final class ConfigBuilderFactory extends AbstractMessageBuilder2
    implements HasMessage {
  public ConfigBuilderFactory(AltConfig ignored) {
    super(ItemListMessage.getDefaultInstance());
  }
}
