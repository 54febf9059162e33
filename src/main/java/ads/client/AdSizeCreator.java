/*
 * Rebuilds a zzff from a parcel by reading tagged fields up to an end position. It takes two ints,
 * from field ids 1 and 2, in whichever order they arrive.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzff;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdSizeCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // n bounds the loop below, which stops once dataPosition reaches it.
        int n = SafeParcelReader.Oeb(parcel);
        int n2 = 0;
        int n3 = 0;
        while (parcel.dataPosition() < n) {
            int n4 = SafeParcelReader.yu0(parcel);
            int n5 = SafeParcelReader.aab(n4);
            // Ids other than 1 and 2 go to O01 and are otherwise ignored. A field that never
            // appears keeps its 0, so a parcel with only id 2 set to 50 yields zzff(0, 50).
            if (n5 != 1) {
                if (n5 != 2) {
                    SafeParcelReader.O01(parcel, n4);
                    continue;
                }
                n3 = SafeParcelReader.skg(parcel, n4);
                continue;
            }
            n2 = SafeParcelReader.skg(parcel, n4);
        }
        SafeParcelReader.qwk(parcel, n);
        return new zzff(n2, n3);
    }

    @Override
    public final Object[] newArray(int n) {
        return new zzff[n];
    }
}
