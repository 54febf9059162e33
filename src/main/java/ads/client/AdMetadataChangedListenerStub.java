/*
 * Abstract binder stub for the metadata-changed listener. asInterface returns null for a null
 * binder, returns the local object when the binder lives in this process and implements the
 * interface, and otherwise wraps the binder in a proxy.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import app.ads2.wd_2;

public abstract class AdMetadataChangedListenerStub extends wd_2 implements AdMetadataChangedListener
{
    public static AdMetadataChangedListener asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
        if (queryLocalInterface instanceof AdMetadataChangedListener) {
            return (AdMetadataChangedListener)queryLocalInterface;
        }
        return new AdMetadataChangedListenerProxy(binder);
    }
    
    protected AdMetadataChangedListenerStub() {
        super(null);
    }
    
}
