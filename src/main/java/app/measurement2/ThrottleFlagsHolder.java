/*
 * The class-wide INSTANCE is built from a new ThrottleFlagSource passed through two qbxsmfdq_2
 * calls. get casts the stored supplier's result to ThrottleAccessor, and isEnabled reads that
 * object's isEnabled on every call.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.qbxsmfdq_2;

/** Memoized supplier of the {@link ThrottleAccessor} flags. */
public final class ThrottleFlagsHolder implements Supplier {
  public static final ThrottleFlagsHolder INSTANCE = new ThrottleFlagsHolder();

  public final Supplier supplier;

  public ThrottleFlagsHolder() {
      Supplier supplierr = qbxsmfdq_2.qbxsdq(new ThrottleFlagSource());
      supplier = qbxsmfdq_2.qbxsmfdq(supplierr);
  }

  public static boolean isEnabled() {
    return ((ThrottleAccessor) INSTANCE.get()).isEnabled();
  }

  @Override
  public final ThrottleAccessor get() {
    return (ThrottleAccessor) supplier.get();
  }
}
