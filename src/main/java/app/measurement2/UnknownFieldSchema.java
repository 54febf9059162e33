/*
 * MessageSchema that treats a GeneratedMessageBase's unknownFields as the field object and uses
 * UnknownFieldSetLite for sizes, writes and merges. Writers go through newInstance first, which
 * replaces the immutable shared default set on the message with a fresh mutable one, while
 * toBuilder only reads whatever set is attached.
 */
package app.measurement2;

import java.io.IOException;

public final class UnknownFieldSchema extends MessageSchema {

  public UnknownFieldSchema() {
  }

  @Override
  public final int getSerializedSize(Object unknownFieldSet) {
    return ((UnknownFieldSetLite) unknownFieldSet).getSerializedSize();
  }

  @Override
  public final int getFieldCount(Object unknownFieldSet) {
    // Reports the size as if every field were written as a message-set item, not the plain wire
    // size.
    return ((UnknownFieldSetLite) unknownFieldSet).getSerializedSizeAsMessageSet();
  }

  @Override
  public final Object toBuilder(Object object) {
    GeneratedMessageBase message = (GeneratedMessageBase) object;
    return message.unknownFields;
  }

  @Override
  public final Object newInstance(Object source) {
    GeneratedMessageBase message = (GeneratedMessageBase) source;
    UnknownFieldSetLite fields = message.unknownFields;
    if (fields == UnknownFieldSetLite.getDefaultInstance()) {
      fields = UnknownFieldSetLite.newInstance();
      message.unknownFields = fields;
    }
    return fields;
  }

  /**
   * The tag is fieldNumber shifted left three bits with wire type 0, so field 5 is stored under
   * tag 40 and later written as a varint.
   */
  @Override
  public final void putLong(Object extensions, int fieldNumber, long value) {
    ((UnknownFieldSetLite) extensions).addField(fieldNumber << 3, value);
  }

  @Override
  public final void makeImmutable(Object message) {
    GeneratedMessageBase generatedMessage = (GeneratedMessageBase) message;
    generatedMessage.unknownFields.makeImmutable();
  }

  @Override
  public final void copyInto(Object message, Object unknownFieldSet) {
    GeneratedMessageBase generatedMessage = (GeneratedMessageBase) message;
    generatedMessage.unknownFields = (UnknownFieldSetLite) unknownFieldSet;
  }

  @Override
  public final void writeTo(Object message, WriterStream writer) throws IOException {
    UnknownFieldSetLite unknownFieldSet = (UnknownFieldSetLite) message;
    unknownFieldSet.writeTo(writer);
  }

  @Override
  public final Object mergeFrom(Object mine, Object other) {
    // An empty other leaves mine untouched. Since equality compares contents, any empty mine
    // matches the default and is concatenated into a new mutable set. Otherwise other is appended
    // in place, which throws UnsupportedOperationException if mine is immutable.
    if (!UnknownFieldSetLite.getDefaultInstance().equals(other)) {
      // prefer concat when the current is the default.
      if (UnknownFieldSetLite.getDefaultInstance().equals(mine)) {
        mine = UnknownFieldSetLite.concat((UnknownFieldSetLite) mine, (UnknownFieldSetLite) other);
      } else {
        mine = ((UnknownFieldSetLite) mine).mergeFrom((UnknownFieldSetLite) other);
      }
    }
    return mine;
  }
}
