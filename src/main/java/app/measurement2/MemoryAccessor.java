/*
 * Abstract accessor for field reads and writes at raw offsets. It keeps two shared instances, an
 * UnsafeMemoryAccessor and a SafeMemoryAccessor, each built with a null key and returned by
 * getUnsafe and getSafe.
 */
package app.measurement2;

public abstract class MemoryAccessor {
  public static final MemoryAccessor UNSAFE = new UnsafeMemoryAccessor(null);
  public static final MemoryAccessor SAFE = new SafeMemoryAccessor(null);
  public MemoryAccessor(AccessorKey key) {
  }

  public static MemoryAccessor getUnsafe () {
    return UNSAFE;
  }

  public static MemoryAccessor getSafe () {
    return SAFE;
  }

  public abstract void putField(Object target, Object object, long offset);
  public abstract void getField(Object target, long offset);
}
