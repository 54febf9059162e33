/*
 * Static access to one boolean setting: INSTANCE wraps a SyntheticDataFlags source in two
 * qbxsmfdq_2 supplier layers, and isEnabled() fetches and queries it on every call.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.qbxsmfdq_2;

public final class FlagHolder2 implements Supplier{

    public static final FlagHolder2 INSTANCE = new FlagHolder2();

    public final Supplier provider;

    public FlagHolder2() {
        Supplier supplier = qbxsmfdq_2.qbxsdq(new SyntheticDataFlags());
        provider = qbxsmfdq_2.qbxsmfdq(supplier);
    }

    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }

    @Override
    public final FlagProvider get() {
        return (FlagProvider) provider.get();
    }
}
