/*
 * Abstract per-type operations on untyped message objects: creating instances and builders,
 * merging and copying fields, counting fields, computing size, writing to a WriterStream, storing
 * a long at a field index and freezing a message.
 */
package app.measurement2;

import java.io.IOException;

public abstract class MessageSchema {
    public abstract void copyInto(Object oldMessage, Object newMessage);

    public abstract int getFieldCount(Object message);

    public abstract int getSerializedSize(Object message);

    public abstract void makeImmutable(Object message);

    public abstract Object mergeFrom(Object message, Object fields);

    public abstract Object newInstance(Object message);

    public abstract void putLong(Object message, int i, long value);

    public abstract Object toBuilder(Object message);

    public abstract void writeTo(Object message, WriterStream writerStream) throws IOException;
}
