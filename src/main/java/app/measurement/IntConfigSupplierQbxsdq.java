/*
 * Returns ConfigFlags.getLongFlagQbxsdq() cast to int, so get yields an Integer; the flag is
 * reread on every call.
 */
package app.measurement;

import app.measurement2.ConfigFlags;

public final class IntConfigSupplierQbxsdq implements Supplier {
  public static final IntConfigSupplierQbxsdq INSTANCE = new IntConfigSupplierQbxsdq();

  @Override
  public final Object get() {
    ConfigFlag flag = FlagConstants.GENERAL;
    return (int) ConfigFlags.getLongFlagQbxsdq();
  }
}
