/*
 * Parcelable creator that reads a zzfku from a safe-parcel encoding. Field 1 and field 3 are ints
 * and field 2 is a byte array. Any other field id is skipped.
 */
package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.ads.zzfku;

public final class ZzfkuCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        byte[] bytes = null;
        // Returns the position where this object's data ends, so the loop stops at this object's
        // boundary.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: 0 for the ints and null for the
        // bytes.
        int third = 0;
        int first = 0;
        // Fields may come in any order. If one appears twice, the value read last wins.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                first = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                bytes = SafeParcelReader.createByteArray(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                third = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Checks that reading ended exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzfku(first, bytes, third);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzfku[i];
    }
}
