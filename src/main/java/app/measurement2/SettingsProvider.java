/*
 * Singleton Supplier of Settings whose delegate wraps a SettingsSource through two qbxsmfdq_2
 * calls; the static helpers read through INSTANCE.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.qbxsmfdq_2;

public final class SettingsProvider implements Supplier {
    public static final SettingsProvider INSTANCE = new SettingsProvider();
    public final Supplier delegate;

    public SettingsProvider() {
        Supplier source = qbxsmfdq_2.qbxsdq(new SettingsSource());
        this.delegate = qbxsmfdq_2.qbxsmfdq(source);
    }

    public static boolean isFeatureEnabled() {
        return INSTANCE.get().isFlagSet();
    }

    /**
     * Calls isFlagDefined, discards its answer and always returns true.
     */
    public static boolean initialize() {
        Settings settings = INSTANCE.get();
        settings.isFlagDefined();
        return true;
    }

    @Override // app.measurement2.Supplier
    public final Settings get() {
        return (Settings) this.delegate.get();
    }
}
