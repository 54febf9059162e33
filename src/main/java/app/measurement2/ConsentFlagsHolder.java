/*
 * The class-wide INSTANCE has a constructor that passes a new ConsentFlagSource through two
 * qbxsmfdq_2 calls and keeps the result. get casts that result to BooleanFlagSource, and each
 * static helper reads one flag from it on every call.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.qbxsmfdq_2;

/** Memoized supplier of the {@link BooleanFlagSource} flags. */
public final class ConsentFlagsHolder implements Supplier {
  public static final ConsentFlagsHolder INSTANCE = new ConsentFlagsHolder();

  public final Supplier supplier;

  public ConsentFlagsHolder() {
      Supplier supplierr = qbxsmfdq_2.qbxsdq(new ConsentFlagSource());
      supplier = qbxsmfdq_2.qbxsmfdq(supplierr);
  }

  public static boolean isEnabled() {
    return ((BooleanFlagSource) INSTANCE.get()).isActive();
  }

  public static boolean isAvailable() {
    return ((BooleanFlagSource) INSTANCE.get()).isEnabled();
  }

  /**
   * Calls isAvailable only for its effect, discards the answer and returns true.
   */
  public static boolean enableOnce() {
    ((BooleanFlagSource) INSTANCE.get()).isAvailable();
    return true;
  }

  @Override
  public final BooleanFlagSource get() {
    return (BooleanFlagSource) this.supplier.get();
  }
}
