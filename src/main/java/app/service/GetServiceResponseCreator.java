/*
 * Rebuilds a zzk from a SafeParcel-encoded Parcel. It reads field headers up to the end position
 * given by the object header, and field ids 1 to 4 fill a Bundle, a Feature array, an int and a
 * ConnectionTelemetryConfiguration. These pass to the zzk constructor in id order. ServiceClient
 * later reads the features and telemetry back from the resulting zzk.
 */
package app.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zzk;

public final class GetServiceResponseCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new zzk[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int length = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        Feature[] features = null;
        ConnectionTelemetryConfiguration configuration = null;
        // Absent fields stay null, or 0 for the int.
        int count = 0;
        while (parcel.dataPosition() < length) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 2:
                    features = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case 3:
                    count = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    configuration = SafeParcelReader.createParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                    break;
                // Unknown field ids are skipped instead of failing, so newer encodings with extra
                // fields still decode.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }

        }
        // Verifies that the read position landed exactly on the object's end.
        SafeParcelReader.ensureAtEnd(parcel, length);
        return new zzk(bundle, features, count, configuration);
    }
}
