/*
 * Static access to one boolean setting: INSTANCE wraps a FlagProviderBImpl source in two
 * qbxsmfdq_2 supplier layers, and isEnabled() fetches and queries it on every call.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.qbxsmfdq_2;

public final class FlagHolderB implements Supplier {

    public static final FlagHolderB INSTANCE = new FlagHolderB();

    public final Supplier provider;

    public FlagHolderB() {
        Supplier supplier = qbxsmfdq_2.qbxsdq(new FlagProviderBImpl());
        provider = qbxsmfdq_2.qbxsmfdq(supplier);
    }

    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }

    @Override
    public final FlagProviderB get() {
        return (FlagProviderB) provider.get();
    }
}
