/*
 * Returns ConfigFlags.getLongFlagOeb() cast to int, so get yields an Integer; the flag is reread
 * on every call.
 */
package app.measurement;

import app.measurement2.ConfigFlags;

public final class IntConfigSupplierOeb implements Supplier {
  public static final IntConfigSupplierOeb INSTANCE = new IntConfigSupplierOeb();

  @Override
  public final Object get() {
    ConfigFlag flag = FlagConstants.GENERAL;
    return (int) ConfigFlags.getLongFlagOeb();
  }
}
