/*
 * Abstract binder stub for an update-URLs callback. It provides asInterface to turn an IBinder
 * into that callback interface.
 */
package app.ads2;

import android.os.IBinder;
import android.os.IInterface;

public abstract class UpdateUrlsCallbackStub extends BinderStub implements UpdateUrlsCallback {
    protected UpdateUrlsCallbackStub() {
        super(null);
    }

    /**
     * A null binder gives null. A binder from the same process yields its local object, and any
     * other binder is wrapped in an UpdateUrlsCallbackProxy.
     */
    public static UpdateUrlsCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.query.IUpdateUrlsCallback");
        if (queryLocalInterface instanceof UpdateUrlsCallback) {
            return (UpdateUrlsCallback) queryLocalInterface;
        }
        return new UpdateUrlsCallbackProxy(iBinder);
    }

}
