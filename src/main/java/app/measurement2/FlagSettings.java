/*
 * Shares one Availability through the static INSTANCE, built by wrapping a new FlagsSupplier with
 * qbxsmfdq_2.qbxsdq and then qbxsmfdq_2.qbxsmfdq; isEnabled reports that object's isAvailable
 * result.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.qbxsmfdq_2;

public final class FlagSettings implements Supplier<Availability> {
    public static final FlagSettings INSTANCE = new FlagSettings();
    public final Supplier<Availability> service = qbxsmfdq_2.qbxsmfdq(qbxsmfdq_2.qbxsdq(new FlagsSupplier()));

    public FlagSettings() {
    }

    @Override
    public final Availability get() {
        return (Availability) this.service.get();
    }

    public static boolean isEnabled() {
        return ((Availability) INSTANCE.get()).isAvailable();
    }
}
