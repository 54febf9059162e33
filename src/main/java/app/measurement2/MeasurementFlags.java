/*
 * Registers a boolean flag under the measurement package, defaulting to true, when the class
 * loads. isEnabled always returns true, and isLocked reports the flag's current value.
 */
package app.measurement2;

public final class MeasurementFlags implements Flags {
    public static final Flag deepLinkReferrerFix;

    static {
        FlagBuilder flagBuilder = new FlagBuilder(PackageSource.forPackage("com.google.android.gms.measurement"));
        deepLinkReferrerFix = flagBuilder.build().getFactory().createBooleanFlag("measurement.client.deep_link_referrer_fix", true);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isLocked() {
        return ((Boolean) deepLinkReferrerFix.get()).booleanValue();
    }
}
