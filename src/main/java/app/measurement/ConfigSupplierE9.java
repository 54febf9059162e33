package app.measurement;

import app.measurement2.CoreConfigFlags;

/**
 * Reads CoreConfigFlags each time get runs; nothing is cached here.
 */
public final class ConfigSupplierE9 implements Supplier {
  public static final ConfigSupplierE9 INSTANCE = new ConfigSupplierE9();

  @Override
  public final Object get() {
    ConfigFlag flag = FlagConstants.GENERAL;
    return CoreConfigFlags.getValue();
  }
}
