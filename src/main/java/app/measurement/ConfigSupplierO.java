package app.measurement;

import app.measurement2.BaseConfigFlags;

/**
 * Reads BaseConfigFlags each time compute runs; nothing is cached here.
 */
public final class ConfigSupplierO implements Supplier {
  public static final ConfigSupplierO INSTANCE = new ConfigSupplierO();

  @Override
  public final Object compute() {
    ConfigFlag flag = FlagConstants.GENERAL;
    return BaseConfigFlags.getValue();
  }
}
