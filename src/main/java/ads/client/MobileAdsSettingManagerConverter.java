/*
 * Turns a raw binder into a MobileAdsSettingManagerCreator through the shared INSTANCE. It returns
 * the in-process object when the lookup finds one, and otherwise wraps the binder in a new
 * creator; null maps to null.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import app.ads2.ObjectConverter;

public final class MobileAdsSettingManagerConverter implements ObjectConverter {

    public static final MobileAdsSettingManagerConverter INSTANCE = new MobileAdsSettingManagerConverter();

    @Override
    public final Object convert(Object object) {
        if (object != null) {
            IInterface iInterface = ((IBinder)object).queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
            // A binder from another process makes queryLocalInterface return null, which fails
            // instanceof and leads to the wrapping branch.
            if (iInterface instanceof MobileAdsSettingManagerCreator) {
                object = (MobileAdsSettingManagerCreator)iInterface;
            } else {
                object = new MobileAdsSettingManagerCreator((IBinder) object);
            }
        } else {
            object = null;
        }
        return object;
    }
}
