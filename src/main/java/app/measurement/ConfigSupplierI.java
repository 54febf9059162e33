package app.measurement;

import app.measurement2.ExtraConfigFlags;

/**
 * Reads ExtraConfigFlags on every compute call; nothing is cached here.
 */
public final class ConfigSupplierI implements Supplier {
  public static final ConfigSupplierI INSTANCE = new ConfigSupplierI();

  @Override
  public final Object compute() {
    ConfigFlag flag = FlagConstants.GENERAL;
    return ExtraConfigFlags.getValue();
  }
}
