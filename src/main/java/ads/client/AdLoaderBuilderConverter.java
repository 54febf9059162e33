/*
 * Turns a raw binder into an AdLoaderBuilderCreator through the shared INSTANCE. It reuses the
 * in-process object when one is registered, and otherwise wraps the binder in a new
 * AdLoaderBuilderCreator; a null input gives null.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import app.ads2.ObjectConverter;

public final class AdLoaderBuilderConverter implements ObjectConverter {

    public static final AdLoaderBuilderConverter INSTANCE = new AdLoaderBuilderConverter();

    @Override
    public final Object convert(Object object) {
        if (object != null) {
            IInterface iInterface = ((IBinder)object).queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
            // queryLocalInterface returns null for a binder from another process, and instanceof
            // is false for null, so that case also takes the wrapping branch.
            if (iInterface instanceof AdLoaderBuilderCreator) {
                object = (AdLoaderBuilderCreator)iInterface;
            } else {
                object = new AdLoaderBuilderCreator((IBinder)object);
            }
        } else {
            object = null;
        }
        return object;
    }
}
