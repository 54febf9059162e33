package app.measurement;

import app.measurement2.ExtraConfigFlags;

/**
 * Reads ExtraConfigFlags on every get call; nothing is cached here.
 */
public final class ConfigSupplierI implements Supplier {
  public static final ConfigSupplierI INSTANCE = new ConfigSupplierI();

  @Override
  public final Object get() {
    ConfigFlag flag = FlagConstants.GENERAL;
    return ExtraConfigFlags.getValue();
  }
}
