/*
 * Lazily computes one value with double-checked locking. Once the result is cached, the volatile
 * delegate is replaced by SUPPLIER_SENTINEL, so later calls skip the lock.
 */
package app.measurement2;

import java.util.Objects;

import javax.annotation.CheckForNull;

/**
 * Supplier that asks its delegate once and then keeps returning the cached result.
 */
public final class MemoizingSupplier implements Supplier {
  public static final Supplier SUPPLIER_SENTINEL = ThrowingSupplier.INSTANCE;
  public volatile Supplier delegate;

  @CheckForNull public Object value;

  public MemoizingSupplier(Supplier delegate) {
    Objects.requireNonNull(delegate);
    this.delegate = delegate;
  }

  @Override
  public final String toString() {
    Supplier delegate = this.delegate;
    return "Suppliers.memoize("
        + String.valueOf(
        delegate == SUPPLIER_SENTINEL ?
            ("<supplier that returned " + this.value + ">")
            : delegate)
        + ")";
  }

  @Override
  public final Object get() {
    Supplier delegate = this.delegate;
    if (delegate != SUPPLIER_SENTINEL) {
      synchronized (this) {
        // Re-checked under the lock so that only one thread calls the delegate, even if several
        // passed the unlocked check.
        if (this.delegate != SUPPLIER_SENTINEL) {
          Object t = this.delegate.get();
          // value is stored before the volatile write of the sentinel, so a thread that sees the
          // sentinel also sees the cached value, null included.
          this.value = t;
          this.delegate = SUPPLIER_SENTINEL;
          return t;
        }
      }
    }
    return this.value;
  }
}
