/*
 * Holds two message schemas created once at class load: an optional full schema loaded by
 * reflection and a lite schema that is always present.
 */
package app.measurement2;

public final class SchemaRegistry {
    public static final MessageSchema FULL_SCHEMA;
    public static final MessageSchema LITE_SCHEMA;

    static {
        MessageSchema messageSchema;
        // The full schema is optional; it stays null when its class cannot be loaded.
        try {
            // Any failure is caught, not just a missing class, because the catch covers every
            // Exception; each one leaves the full schema null.
            messageSchema = (MessageSchema) Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception unused) {
            messageSchema = null;
        }
        FULL_SCHEMA = messageSchema;
        LITE_SCHEMA = new MessageSchema();
    }

    public static MessageSchema getLiteSchema() {
        return LITE_SCHEMA;
    }

    public static MessageSchema getFullSchema() {
        return FULL_SCHEMA;
    }
}
