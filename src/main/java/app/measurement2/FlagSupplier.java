/*
 * The class-wide INSTANCE is built from a GmscoreFeatureTrackingFlag passed through two qbxsmfdq_2
 * calls. get casts the stored supplier's result to ConsentAccessor, and the static helpers query
 * it on every call.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.qbxsmfdq_2;

/** Memoized supplier of the {@link ConsentAccessor} flags. */
public final class FlagSupplier implements Supplier {
  public static final FlagSupplier INSTANCE = new FlagSupplier();

  public final Supplier supplier;

  public FlagSupplier() {
    Supplier supplierr = qbxsmfdq_2.qbxsdq(new GmscoreFeatureTrackingFlag());
    supplier = qbxsmfdq_2.qbxsmfdq(supplierr);
  }

  public static boolean isEnabled() {
    return ((ConsentAccessor) INSTANCE.get()).getFlagValue();
  }

  /**
   * Discards the isEnabledFlag answer and returns true.
   */
  public static boolean enableOnce() {
    ((ConsentAccessor) INSTANCE.get()).isEnabledFlag();
    return true;
  }

  @Override
  public final ConsentAccessor get() {
    return (ConsentAccessor) supplier.get();
  }
}
