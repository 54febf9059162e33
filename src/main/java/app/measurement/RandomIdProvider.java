/*
 * Singleton Supplier whose get returns the result of FlagHolderB.isEnabled(), boxed as an Object.
 */
package app.measurement;

import app.measurement2.FlagHolderB;

public final class RandomIdProvider implements Supplier {
    public static final RandomIdProvider INSTANCE = new RandomIdProvider();

    @Override
    public final Object get() {
        ConfigFlag flag = FlagConstants.FLAG;
        return FlagHolderB.isEnabled();
    }
}
