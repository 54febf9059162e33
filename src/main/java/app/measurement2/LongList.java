/*
 * List of long values that extends ProtoList with a primitive getter and a LongList-typed copy.
 */
package app.measurement2;

public interface LongList extends ProtoList {
    LongList mutableCopyWithCapacity(int size);

    long getLong(int index);
}
