package app.measurement2;

/**
 * A {@link ProtoList} that can be copied with a given capacity.
 */
public interface IndexedList extends ProtoList {
  /** Returns a copy of this list with the specified capacity. */
  IndexedList mutableCopyWithCapacity(int capacity);
}
