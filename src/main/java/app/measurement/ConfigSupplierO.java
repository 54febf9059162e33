package app.measurement;

import app.measurement2.BaseConfigFlags;

/**
 * Reads BaseConfigFlags each time get runs; nothing is cached here.
 */
public final class ConfigSupplierO implements Supplier {
  public static final ConfigSupplierO INSTANCE = new ConfigSupplierO();

  @Override
  public final Object get() {
    ConfigFlag flag = FlagConstants.GENERAL;
    return BaseConfigFlags.getValue();
  }
}
