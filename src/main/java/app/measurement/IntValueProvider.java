/*
 * Singleton Supplier whose get returns ConfigFlags.getLongFlag() narrowed to an int.
 */
package app.measurement;

import app.measurement2.ConfigFlags;

public final class IntValueProvider implements Supplier {
    public static final IntValueProvider INSTANCE = new IntValueProvider();

    @Override
    public final Object get() {
        ConfigFlag flag = FlagConstants.FLAG;
        // The cast keeps only the low 32 bits, so values outside the int range wrap around.
        return (int)ConfigFlags.getLongFlag();
    }
}
