/*
 * Singleton Supplier whose get returns the result of FlagSettings.isEnabled(), boxed as an Object.
 */
package app.measurement;

import app.measurement2.FlagSettings;

public final class FlagValueProvider implements Supplier {
    public static final FlagValueProvider INSTANCE = new FlagValueProvider();

    @Override
    public final Object get() {
        ConfigFlag flag = FlagConstants.FLAG;
        return FlagSettings.isEnabled();
    }
}
