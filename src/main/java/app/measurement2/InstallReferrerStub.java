/*
 * Binder stub for the install referrer service interface; asInterface returns the local
 * BundleService when queryLocalInterface finds one for that descriptor, and otherwise wraps the
 * binder in a UserManager2.
 */
package app.measurement2;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InstallReferrerStub extends BinderStub implements BundleService{
    public static BundleService asInterface(IBinder iBinder) {
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        if (queryLocalInterface instanceof BundleService) {
            return (BundleService) queryLocalInterface;
        }
        return new UserManager2(iBinder);
    }

    protected InstallReferrerStub() {
        super(null);
    }
}
