/*
 * Returns ConfigFlags.getLongFlagTys() afresh on every get call through the shared INSTANCE;
 * nothing is cached here.
 */
package app.measurement;

import app.measurement2.ConfigFlags;

public final class ConfigSupplierTys implements Supplier {
  public static final ConfigSupplierTys INSTANCE = new ConfigSupplierTys();

  @Override
  public final Object get() {
    ConfigFlag flag = FlagConstants.GENERAL;
    return ConfigFlags.getLongFlagTys();
  }
}
