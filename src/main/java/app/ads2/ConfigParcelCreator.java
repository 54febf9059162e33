/*
 * Rebuilds a zzbju from a SafeParcel-formatted Parcel by reading fields by id until the object's
 * end offset. It also creates zzbju arrays of a requested length for Parcelable array creation.
 * Field order in the parcel does not matter, because each id is matched on its own.
 */
package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.ads.zzbju;

public final class ConfigParcelCreator
        implements Parcelable.Creator {
    /**
     * Returns a zzbju[] of the given length whose slots are all null.
     */
    @Override
    public final Object[] newArray(int i) {
        return new zzbju[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the absolute end position. The loop stops there, so
        // data that follows this object in the parcel is left unread.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults remain for any field id absent from the parcel: null for the string and
        // arrays, 0 for the numbers, false for the booleans.
        String text = null;
        byte[] bytes = null;
        String[] values = null;
        String[] keys = null;
        long sessionId = 0L;
        boolean consentedShowAdIdDialog = false;
        int hbaid = 0;
        boolean nonPersonalizedAd = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Ids 1 to 8 each fill one local. If an id appears twice, the later value overwrites
            // the earlier one.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    consentedShowAdIdDialog = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    hbaid = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 5:
                    values = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 6:
                    keys = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 7:
                    nonPersonalizedAd = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    sessionId = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by the size stored in their header, so parcels
                    // carrying extra fields still parse.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position is not exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor arguments follow field-id order: id 1 first through id 8 last.
        return new zzbju(consentedShowAdIdDialog, text, hbaid, bytes, values, keys, nonPersonalizedAd, sessionId);
    }
}
