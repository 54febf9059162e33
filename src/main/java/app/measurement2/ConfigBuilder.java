/*
 * Builder that edits an EventMessage2 and starts from that type's default instance in both
 * constructors; each setter calls copyOnWrite before writing into instance and returns this for
 * chaining.
 */
package app.measurement2;

public final class ConfigBuilder extends AbstractMessageBuilder2 implements HasMessage {

  public final ConfigBuilder setName(String value) {
    copyOnWrite();
    EventMessage2.setName((EventMessage2) this.instance, value);
    return this;
  }

  public final ConfigBuilder setValue(long value) {
    copyOnWrite();
    EventMessage2.setTimestamp((EventMessage2) this.instance, value);
    return this;
  }

  public ConfigBuilder() {
    super(EventMessage2.getDefaultInstance());
  }

  public ConfigBuilder(BuilderMarker marker) {
    super(EventMessage2.getDefaultInstance());
  }
}
