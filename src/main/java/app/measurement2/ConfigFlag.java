/*
 * Reports one boolean setting, default true, built from a flag builder scoped to the measurement
 * package.
 */
package app.measurement2;

public final class ConfigFlag implements BooleanFlagSource {

    public static final Flag flag = new FlagBuilder(PackageSource.forPackage("com.google.android.gms.measurement")).prepare().createBoolean("measurement.collection.log_event_and_bundle_v2", true);

    @Override
    public final boolean isEnabled() {
        return (boolean) flag.get();
    }
}
