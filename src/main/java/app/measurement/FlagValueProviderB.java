/*
 * Shared singleton Supplier whose get returns the current result of ConfigFlags.getLongOption on
 * each call, boxed as an Object.
 */
package app.measurement;

import app.measurement2.ConfigFlags;

public final class FlagValueProviderB implements Supplier {
    public static final FlagValueProviderB INSTANCE = new FlagValueProviderB();
    @Override
    public final Object get() {
        ConfigFlag envelopesMsgLifetime = FlagConstants.DEFAULT;
        return ConfigFlags.getLongOption();
    }
}
