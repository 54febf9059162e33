package app.measurement;

import app.measurement2.ConfigFlags;

/**
 * Returns ConfigFlags.getStringFlagL1() afresh on each get call, shared through INSTANCE.
 */
public final class ConfigSupplierL1 implements Supplier {
  public static final ConfigSupplierL1 INSTANCE = new ConfigSupplierL1();

  @Override
  public final Object get() {
    ConfigFlag flag = FlagConstants.GENERAL;
    return ConfigFlags.getStringFlagL1();
  }
}
