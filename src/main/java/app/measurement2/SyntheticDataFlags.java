/*
 * Exposes one boolean flag, named for synthetic data mitigation and defaulting to false, and reads
 * it by unboxing the flag's current value.
 */
package app.measurement2;

public final class SyntheticDataFlags implements FlagProvider {
    public static final Flag SYNTHETIC_DATA_MITIGATION;

    @Override
    public final boolean isEnabled() {
        Flag flag = SYNTHETIC_DATA_MITIGATION;
        return ((Boolean) flag.get()).booleanValue();
    }

    static {
        // Built once at class load, scoped to the measurement package source.
        SYNTHETIC_DATA_MITIGATION = new FlagBuilder(PackageSource.forPackage("com.google.android.gms.measurement")).configure()
                .createFlag("measurement.collection.synthetic_data_mitigation", false);
    }
}
