/*
 * Feature-tracking flags backed by one boolean flag, measurement.gmscore_feature_tracking. The
 * flag defaults to true and is built once in the static initializer for the
 * com.google.android.gms.measurement package.
 */
package app.measurement2;

public final class GmscoreFeatureTrackingFlag implements FeatureTrackingFlags {
    public static final Flag gmscoreFeatureTracking;

    static {
        Flag flag = new FlagBuilder(PackageSource.forPackage("com.google.android.gms.measurement")).withFlags().withDefaults().createBooleanFlag("measurement.gmscore_feature_tracking", true);
        gmscoreFeatureTracking = flag;
    }

    @Override // app.measurement2.FeatureTrackingFlags
    public final boolean isEnabledFlag() {
        // Always reports true, whatever the flag's value.
        return true;
    }

    @Override // app.measurement2.FeatureTrackingFlags
    public final boolean getFlagValue() {
        return (Boolean) gmscoreFeatureTracking.get();
    }
}
