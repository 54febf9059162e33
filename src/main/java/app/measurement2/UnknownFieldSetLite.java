package app.measurement2;

import com.google.android.gms.internal.measurement.O0_2;
import com.google.android.gms.internal.measurement.l_2;
import com.google.android.gms.internal.measurement.zzka;
import com.google.android.gms.internal.measurement.zzll;

import java.io.IOException;
import java.util.Arrays;

/**
 * Unknown fields of a message, kept as parallel arrays of tags and values.
 */
public final class UnknownFieldSetLite {

  public static final UnknownFieldSetLite DEFAULT_INSTANCE =
      new UnknownFieldSetLite(0, new int[0], new Object[0], false);

  // Initial capacity of a new mutable set.
  private static final int DEFAULT_CAPACITY = 8;

  /** The number of elements in the set. */
  public int count;

  /** The respective parts of unknown fields. */
  public int[] tags;
  public Object[] values;

  /** Whether fields may still be added to this set. */
  public boolean mutable;

  /** Memoized serialized size, or -1 if it has not been computed yet. */
  public int memoizedSize = -1;

  /** Returns the shared empty, immutable instance. */
  public static UnknownFieldSetLite getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static UnknownFieldSetLite newInstance() {
    return new UnknownFieldSetLite(0, new int[DEFAULT_CAPACITY], new Object[DEFAULT_CAPACITY], true);
  }

  public UnknownFieldSetLite() {
    this(0, new int[DEFAULT_CAPACITY], new Object[DEFAULT_CAPACITY], true);
  }

  /** Creates a set backed by the given arrays. */
  public UnknownFieldSetLite(
      int count, int[] tags, Object[] objects, boolean mutable) {
    this.count = count;
    this.tags = tags;
    this.values = objects;
    this.mutable = mutable;
  }

  /**
   * Returns a new mutable set holding the fields of {@code first} followed by those of
   * {@code second}.
   */
  public static UnknownFieldSetLite concat(UnknownFieldSetLite first, UnknownFieldSetLite second) {
    int count = first.count + second.count;
    int[] tags = Arrays.copyOf(first.tags, count);
    System.arraycopy(second.tags, 0, tags, first.count, second.count);
    Object[] objects = Arrays.copyOf(first.values, count);
    System.arraycopy(second.values, 0, objects, first.count, second.count);
    return new UnknownFieldSetLite(count, tags, objects, true /* isMutable */);
  }

  /** Make this immutable. */
  public final void makeImmutable() {
    if (mutable) {
      mutable = false;
    }
  }

  /** Checks that the set is mutable. */
  public final void checkMutable() {
    if (!mutable) {
      throw new UnsupportedOperationException();
    }
  }

  /** Grows the arrays so that they hold at least minSize elements. */
  public final void ensureCapacity(int minSize) {
    if (minSize > tags.length) {
      int newCapacity = count + count / 2;

      // Make sure it's big enough.
      if (newCapacity < minSize) {
        newCapacity = minSize;
      }
      if (newCapacity < DEFAULT_CAPACITY) {
        newCapacity = DEFAULT_CAPACITY;
      }
      tags = Arrays.copyOf(tags, newCapacity);
      values = Arrays.copyOf(values, newCapacity);
    }
  }

  /** Appends a field to the end of this set. */
  public final void addField(int tag, Object value) {
    checkMutable();
    ensureCapacity(count + 1);
    tags[count] = tag;
    values[count] = value;
    count++;
  }

  /** Prints a String representation of this {@code UnknownFieldSetLite}. */
  public final void printTo(StringBuilder buffer, int indent) {
    for (int i = 0; i < count; i++) {
      O0_2.qbxsdq(buffer, indent, String.valueOf(tags[i] >>> 3), values[i]);
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof UnknownFieldSetLite)) {
      return false;
    }

    UnknownFieldSetLite other = (UnknownFieldSetLite) obj;
    if (count != other.count) {
      return false;
    }

    final int[] tags = this.tags;
    final int[] otherTags = other.tags;
    for (int i = 0; i < count; i++) {
      if (tags[i] != otherTags[i]) {
        return false;
      }
    }

    final Object[] objects = this.values;
    final Object[] otherObjects = other.values;
    for (int i = 0; i < count; i++) {
      if (!objects[i].equals(otherObjects[i])) {
        return false;
      }
    }

    return true;
  }

  @Override
  public final int hashCode() {
    int result = 17;
    result = 31 * result + count;

    int tagsHash = 17;
    int[] tags = this.tags;
    for (int i = 0; i < count; i++) {
      tagsHash = 31 * tagsHash + tags[i];
    }
    result = 31 * result + tagsHash;

    int objectsHash = 17;
    Object[] objects = this.values;
    for (int i = 0; i < count; i++) {
      objectsHash = 31 * objectsHash + objects[i].hashCode();
    }
    result = 31 * result + objectsHash;

    return result;
  }

  /** Appends the fields of {@code other} to this set. */
  public final UnknownFieldSetLite mergeFrom(UnknownFieldSetLite other) {
    if (other.equals(DEFAULT_INSTANCE)) {
      return this;
    }
    checkMutable();

    int mergedCount = count + other.count;
    ensureCapacity(mergedCount);
    System.arraycopy(other.tags, 0, tags, count, other.count);
    System.arraycopy(other.values, 0, values, count, other.count);
    count = mergedCount;
    return this;
  }

  public final void writeTo(WriterStream writer) throws IOException {
    if (count == 0) {
      return;
    }

    int tag;
    Object value;
    for (int i = 0; i < count; ++i) {
      tag = tags[i];
      value = values[i];
      int fieldType = tag & 0x7;
      int fieldNumber = tag >>> 3;
      switch (fieldType) {
        case 0:
          writer.writeInt64(fieldNumber, (Long) value);
          break;
        case 1:
          writer.writeFixed64(fieldNumber, (Long) value);
          break;
        case 2:
          writer.writeBytes(fieldNumber, (zzka) value);
          break;
        case 3:
          writer.writeStartGroup(fieldNumber);
          ((UnknownFieldSetLite) value).writeTo(writer);
          writer.writeEndGroup(fieldNumber);
          break;
        case 5:
          writer.writeFixed32(fieldNumber, (Integer) value);
          break;
        default:
          throw new RuntimeException(zzll.zza());
      }
    }
  }

  /** Computes the serialized size with every field written as a message set item. */
  public final int getSerializedSizeAsMessageSet() {
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    for (int i = 0; i < count; i++) {
      int tag = tags[i];
      int fieldNumber = tag >>> 3;
      zzka value = (zzka) values[i];
      int ignored = l_2.l;
      int valueSize = value.zzd();
      int bytesSize = l_2.idj(valueSize) + valueSize;
      int itemTagSize = l_2.idj(8);
      size += itemTagSize + itemTagSize
          + (l_2.idj(16) + l_2.idj(fieldNumber))
          + (l_2.idj(24) + bytesSize);
    }
    memoizedSize = size;
    return size;
  }

  /** Computes the serialized size with every field written in its own wire type. */
  public final int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    for (int i = 0; i < count; i++) {
      int tag = tags[i];
      int fieldNumber = tag >>> 3;
      int wireType = tag & 7;
      switch (wireType) {
        case 0:
          size += l_2.idj(fieldNumber << 3) + l_2.tys((Long) values[i]);
          break;
        case 1:
          ((Long) values[i]).longValue();
          size += l_2.idj(fieldNumber << 3) + 8;
          break;
        case 2: {
          int ignored = l_2.l;
          final zzka value = (zzka) values[i];
          int valueSize = value.zzd();
          size += l_2.idj(fieldNumber << 3) + (l_2.idj(valueSize) + valueSize);
          break;
        }
        case 3: {
          int ignored = l_2.l;
          int groupSize = ((UnknownFieldSetLite) values[i]).getSerializedSize();
          int tagSize = l_2.idj(fieldNumber << 3);
          size += (tagSize + tagSize) + groupSize;
          break;
        }
        case 5:
          ((Integer) values[i]).intValue();
          size += l_2.idj(fieldNumber << 3) + 4;
          break;
        default:
          throw new IllegalStateException(zzll.zza());
      }
    }
    memoizedSize = size;
    return size;
  }
}
