/*
 * Returns ConfigFlags.getLongFlagI0() afresh on every get call through the shared INSTANCE;
 * nothing is cached here.
 */
package app.measurement;

import app.measurement2.ConfigFlags;

public final class ConfigSupplierI0 implements Supplier {
  public static final ConfigSupplierI0 INSTANCE = new ConfigSupplierI0();

  @Override
  public final Object get() {
    ConfigFlag flag = FlagConstants.GENERAL;
    return ConfigFlags.getLongFlagI0();
  }
}
