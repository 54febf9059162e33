/*
 * Returns ConfigFlags.getLongFlagO01() afresh on every get call through the shared INSTANCE;
 * nothing is cached here.
 */
package app.measurement;

import app.measurement2.ConfigFlags;

public final class ConfigSupplierO01 implements Supplier {
  public static final ConfigSupplierO01 INSTANCE = new ConfigSupplierO01();

  @Override
  public final Object get() {
    ConfigFlag flag = FlagConstants.GENERAL;
    return ConfigFlags.getLongFlagO01();
  }
}
