package app.measurement;

import app.measurement2.MiscConfigFlags;

/**
 * Reads MiscConfigFlags each time get runs; nothing is cached here.
 */
public final class ConfigSupplierTa implements Supplier {
  public static final ConfigSupplierTa INSTANCE = new ConfigSupplierTa();

  @Override
  public final Object get() {
    ConfigFlag flag = FlagConstants.GENERAL;
    return MiscConfigFlags.getValue();
  }
}
