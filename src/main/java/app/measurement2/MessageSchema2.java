/*
 * Schema that hands unknown-field work to fieldSchema and consults extensionSchema. The
 * constructor decides hasExtensions once, from extensionSchema.accept(messageInfo). Equality,
 * hashing, size and merging complete only when hasExtensions is false, while writeTo,
 * isInitialized and mergeFromBytes throw whatever the flag says. newInstance prefers the message's
 * own newMutableInstance over building from a fresh builder.
 */
package app.measurement2;

import java.io.IOException;

/**
 * Schema that handles the unknown fields of a message and rejects extensions.
 */
public final class MessageSchema2 implements Schema {

    public final MessageSchema fieldSchema;
    public final boolean hasExtensions;
    public final AbstractSink extensionSchema;

    public final MessageReader messageInfo;

    public MessageSchema2(
            MessageSchema fieldSchema,
            AbstractSink extensionSchema,
            MessageReader messageInfo) {
        this.fieldSchema = fieldSchema;
        // accept runs once here and the field is final, so hasExtensions stays fixed for the
        // schema's lifetime.
        this.hasExtensions = extensionSchema.accept(messageInfo);
        this.extensionSchema = extensionSchema;
        this.messageInfo = messageInfo;
    }

    /**
     * Creates a new schema for the message described by the {@code messageInfo} object.
     */
    public static MessageSchema2 newSchema(
            MessageSchema fieldSchema,
            AbstractSink extensionSchema,
            MessageReader messageInfo) {
        return new MessageSchema2(fieldSchema, extensionSchema, messageInfo);
    }

    @Override
    public final Object newInstance() {
        MessageReader messageInfo = this.messageInfo;
        // Generated messages create their own mutable instance; anything else goes through a new
        // builder and buildPartial.
        if (messageInfo instanceof GeneratedMessageBase) {
            return ((GeneratedMessageBase) messageInfo).newMutableInstance();
        }
        return messageInfo.newBuilderForType().buildPartial();
    }

    @Override
    public final boolean isEqual(Object message, Object other) {
        // Messages are first compared by the objects fieldSchema.toBuilder yields for each, so
        // differing unknown fields return false before extensions are looked at.
        if (!fieldSchema.toBuilder(message).equals(fieldSchema.toBuilder(other))) {
            return false;
        }
        if (hasExtensions) {
            extensionSchema.read(message);
            extensionSchema.read(other);
            // Extensions are not supported here.
            throw null;
        }
        return true;
    }

    @Override
    public final int hashCodeOf(Object message) {
        int hashCode = fieldSchema.toBuilder(message).hashCode();
        if (hasExtensions) {
            extensionSchema.read(message);
            // Extensions are not supported here.
            throw null;
        }
        return hashCode;
    }

    @Override
    public final void mergeFrom(Object message, Object other) {
        // Unknown fields are merged through SchemaUtil before the extension check, so they are
        // already in message when the extension path throws.
        SchemaUtil.mergeUnknownFields(fieldSchema, message, other);
        if (hasExtensions) {
            extensionSchema.read(other);
            // Extensions are not supported here.
            throw null;
        }
    }

    @Override
    public final void writeTo(Object message, WriterStream writer) throws IOException {
        extensionSchema.read(message);
        // Extensions are not supported here.
        throw null;
    }

    @Override
    public final int getSerializedSize(Object message) {
        MessageSchema fieldSchema = this.fieldSchema;
        // The size is fieldSchema.getFieldCount of the unknown-field object, not its
        // getSerializedSize.
        int size = fieldSchema.getFieldCount(fieldSchema.toBuilder(message));
        if (hasExtensions) {
            extensionSchema.read(message);
            // Extensions are not supported here.
            throw null;
        }
        return size;
    }

    @Override
    public final void makeImmutable(Object message) {
        fieldSchema.makeImmutable(message);
        // Extensions are passed to write whether or not hasExtensions is set.
        extensionSchema.write(message);
    }

    @Override
    public final boolean isInitialized(Object message) {
        extensionSchema.read(message);
        // Extensions are not supported here.
        throw null;
    }

    @Override
    public final void mergeFromBytes(Object message, byte[] data, int position, int limit, ValueHolder integer)
            throws IOException {
        GeneratedMessageBase generatedMessage = (GeneratedMessageBase) message;
        // The shared default unknown-field set is swapped for a new mutable one before anything is
        // parsed, so the default itself is not written into here.
        if (generatedMessage.unknownFields == UnknownFieldSetLite.getDefaultInstance()) {
            generatedMessage.unknownFields = UnknownFieldSetLite.newInstance();
        }
        // The cast throws ClassCastException for a message that is not an ExtendableMessage.
        ExtendableMessage extendable = (ExtendableMessage) message;
        // Parsing into extendable messages is not supported here.
        throw null;
    }
}
