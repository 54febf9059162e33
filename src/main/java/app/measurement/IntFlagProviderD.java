/*
 * Shared singleton Supplier whose get returns ConfigFlags.getLongSetting cast to int, keeping only
 * the low 32 bits of it.
 */
package app.measurement;

import app.measurement2.ConfigFlags;

public final class IntFlagProviderD implements Supplier {
    public static final IntFlagProviderD INSTANCE = new IntFlagProviderD();
    @Override
    public final Object get() {
        ConfigFlag envelopesMsgLifetime = FlagConstants.DEFAULT;
        return (int) ConfigFlags.getLongSetting();
    }
}
