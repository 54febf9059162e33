/*
 * Supplies a flag value from FeatureProvider.getValue(), shared through the single INSTANCE.
 */
package app.measurement;

import measurementbase.FeatureProvider;

public final class FeatureFlagSupplier implements Supplier {
    public static final FeatureFlagSupplier INSTANCE = new FeatureFlagSupplier();

    @Override
    public final Object get() {
        ConfigFlag flag = FlagConstants.defaultFlag;
        return FeatureProvider.getValue();
    }
}
