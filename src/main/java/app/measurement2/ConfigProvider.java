/*
 * Exposes configuration values through static getters that all read from one shared instance. In
 * the constructor, that instance builds its delegate supplier by passing a PropertiesFactory
 * through two qbxsmfdq_2 calls.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.qbxsmfdq_2;

public final class ConfigProvider implements ValueSupplier {
    public static final ConfigProvider INSTANCE = new ConfigProvider();
    public final ValueSupplier delegate;

    public ConfigProvider() {
        ValueSupplier supplier = qbxsmfdq_2.qbxsdq(new PropertiesFactory());
        this.delegate = qbxsmfdq_2.qbxsmfdq(supplier);
    }

    public static String getString() {
        return ConfigProvider.INSTANCE.get().getString();
    }

    /**
     * Returns ConfigValues.getLong, while getLong below reads getLongValue instead.
     */
    public static long getInt() {
        return ConfigProvider.INSTANCE.get().getLong();
    }

    public static boolean getBoolean() {
        return ConfigProvider.INSTANCE.get().getBoolean();
    }

    public static long getLong() {
        return ConfigProvider.INSTANCE.get().getLongValue();
    }

    public static double getDouble() {
        return ConfigProvider.INSTANCE.get().getDouble();
    }

    @Override
    public final ConfigValues get() {
        // Every static getter goes through here and casts the delegate's result to ConfigValues.
        return (ConfigValues) this.delegate.get();
    }
}
