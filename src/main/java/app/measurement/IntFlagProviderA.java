/*
 * Shared singleton Supplier whose get returns ConfigFlags.getLongFlag cast to int, keeping only
 * the low 32 bits.
 */
package app.measurement;

import app.measurement2.ConfigFlags;

public final class IntFlagProviderA implements Supplier {
    public static final IntFlagProviderA INSTANCE = new IntFlagProviderA();
    @Override
    public final Object get() {
        ConfigFlag envelopesMsgLifetime = FlagConstants.DEFAULT;
        return (int) ConfigFlags.getLongFlag();
    }
}
