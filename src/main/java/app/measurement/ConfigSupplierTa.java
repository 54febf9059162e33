package app.measurement;

import app.measurement2.MiscConfigFlags;

/**
 * Reads MiscConfigFlags each time compute runs; nothing is cached here.
 */
public final class ConfigSupplierTa implements Supplier {
  public static final ConfigSupplierTa INSTANCE = new ConfigSupplierTa();

  @Override
  public final Object compute() {
    ConfigFlag flag = FlagConstants.GENERAL;
    return MiscConfigFlags.getValue();
  }
}
