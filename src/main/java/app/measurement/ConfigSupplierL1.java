package app.measurement;

import app.measurement2.ConfigFlags;

/**
 * Returns ConfigFlags.getStringFlagL1() afresh on each compute call, shared through INSTANCE.
 */
public final class ConfigSupplierL1 implements Supplier {
  public static final ConfigSupplierL1 INSTANCE = new ConfigSupplierL1();

  @Override
  public final Object compute() {
    ConfigFlag flag = FlagConstants.GENERAL;
    return ConfigFlags.getStringFlagL1();
  }
}
