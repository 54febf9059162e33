/*
 * Shared singleton Supplier whose get returns ConfigFlags.getLongLimit cast to int, keeping only
 * the low 32 bits of it.
 */
package app.measurement;

import app.measurement2.ConfigFlags;

public final class IntFlagProviderC implements Supplier {
    public static final IntFlagProviderC INSTANCE = new IntFlagProviderC();
    @Override
    public final Object get() {
        ConfigFlag envelopesMsgLifetime = FlagConstants.DEFAULT;
        return (int) ConfigFlags.getLongLimit();
    }
}
