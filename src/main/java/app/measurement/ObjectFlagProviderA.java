/*
 * Shared singleton Supplier whose get returns the current result of ConfigProvider.getDouble on
 * each call, boxed as an Object.
 */
package app.measurement;

import app.measurement2.ConfigProvider;

public final class ObjectFlagProviderA implements Supplier {
    public static final ObjectFlagProviderA INSTANCE = new ObjectFlagProviderA();
    @Override
    public final Object get() {
        ConfigFlag envelopesMsgLifetime = FlagConstants.DEFAULT;
        return ConfigProvider.getDouble();
    }
}
