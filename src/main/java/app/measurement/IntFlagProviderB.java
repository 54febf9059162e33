/*
 * Shared singleton Supplier whose get returns ConfigProvider.getLongValue cast to int, keeping
 * only the low 32 bits of it.
 */
package app.measurement;

import app.measurement2.ConfigProvider;

public final class IntFlagProviderB implements Supplier {
    public static final IntFlagProviderB INSTANCE = new IntFlagProviderB();
    @Override
    public final Object get() {
        ConfigFlag envelopesMsgLifetime = FlagConstants.DEFAULT;
        return (int) ConfigProvider.getLongValue();
    }
}
