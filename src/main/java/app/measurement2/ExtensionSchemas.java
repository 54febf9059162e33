/*
 * Holds two extension schemas: the lite one is always constructed, while the full one is loaded by
 * reflection and stays null if loading fails. requireFullSchema turns that null into an
 * IllegalStateException.
 */
package app.measurement2;

public final class ExtensionSchemas {

  public static final AbstractSink LITE_SCHEMA = new ExtensionSchemaImpl();
  public static final AbstractSink FULL_SCHEMA;

  static {
    AbstractSink fullSchema = null;
    try {
      // Any Exception here leaves fullSchema null, whether from a missing class, a missing no-arg
      // constructor, the constructor itself, or the cast.
      fullSchema = (AbstractSink) Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      // The full runtime is optional.
    }
    FULL_SCHEMA = fullSchema;
  }

  public static AbstractSink requireFullSchema() {
    AbstractSink fullSchema = FULL_SCHEMA;
    if (fullSchema != null) {
      return fullSchema;
    }
    throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
  }

  public static AbstractSink getLiteSchema() {
    return LITE_SCHEMA;
  }

}
