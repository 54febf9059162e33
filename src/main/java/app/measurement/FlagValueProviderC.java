/*
 * Shared singleton Supplier whose get returns the current result of ConfigFlags.getLongParameter
 * on each call, boxed as an Object.
 */
package app.measurement;

import app.measurement2.ConfigFlags;

public final class FlagValueProviderC implements Supplier {
    public static final FlagValueProviderC INSTANCE = new FlagValueProviderC();
    @Override
    public final Object get() {
        ConfigFlag envelopesMsgLifetime = FlagConstants.DEFAULT;
        return ConfigFlags.getLongParameter();
    }
}
