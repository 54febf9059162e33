/*
 * Schema over the extensions field of ExtensionHolder messages. accept admits only readers that
 * are ExtensionHolder instances.
 */
package app.measurement2;

public final class ExtensionSchemaImpl extends AbstractSink {
  @Override
  public final void write(Object message) {
    ExtensionSet registry = ((ExtensionHolder) message).extensions;
    throw null;
  }

  @Override
  public final ExtensionSet read(Object message) {
    ExtensionSet registry = ((ExtensionHolder) message).extensions;
    throw null;
  }

  @Override
  public final boolean accept(MessageReader input) {
    // accept is the only type check; write and read cast directly, so a non-ExtensionHolder
    // argument throws ClassCastException.
    return input instanceof ExtensionHolder;
  }
}
