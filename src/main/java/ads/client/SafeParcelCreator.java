/*
 * Rebuilds a zze from a SafeParcelable-encoded parcel. Each field carries an id tag and is read in
 * whatever order it appears, and ids this reader does not know are skipped instead of failing.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SafeParcelCreator implements Parcelable.Creator
{
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // validateObjectHeader returns the end position of this object's data. The loop stops
        // there, so any bytes after the object are left for the caller.
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        IBinder binder = null;
        zze cause = null;
        String domain = null;
        String message = null;
        // Fields that are absent from the parcel keep these defaults: 0 for the code and null for
        // the rest.
        int code = 0;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: {
                    code = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 2: {
                    message = SafeParcelReader.createString(parcel, header);
                    continue;
                }
                case 3: {
                    domain = SafeParcelReader.createString(parcel, header);
                    continue;
                }
                case 4: {
                    // The cause is itself a zze, decoded recursively through zze.CREATOR.
                    cause = SafeParcelReader.createParcelable(parcel, header, zze.CREATOR);
                    continue;
                }
                case 5: {
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    continue;
                }
            }
            // Reached only for ids other than 1 to 5, because every known case continues the loop.
            SafeParcelReader.skipUnknownField(parcel, header);
        }
        // Throws if reading did not end exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zze(code, message, domain, cause, binder);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new zze[n];
    }
}
