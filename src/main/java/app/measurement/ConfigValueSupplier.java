/*
 * Supplies a flag value from ConfigProvider.getBoolean(), shared through the single INSTANCE.
 */
package app.measurement;

import app.measurement2.ConfigProvider;

public final class ConfigValueSupplier implements Supplier {
    public static final ConfigValueSupplier INSTANCE = new ConfigValueSupplier();

    @Override
    public final Object get() {
        ConfigFlag flag = FlagConstants.defaultFlag;
        return ConfigProvider.getBoolean();
    }
}
