/*
 * Rebuilds a zav from a SafeParcel-encoded Parcel. The object header yields the end position, and
 * each field header's id then chooses how its value is read. The five collected values go to the
 * zav constructor. newArray supplies typed zav arrays for Parcelable.
 */
package app.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;

public final class ConnectionResponseCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int arrayLength) {
        return new zav[arrayLength];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // length is the absolute end position of this object in the parcel, so the loop stops
        // there rather than counting bytes.
        int length = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        boolean flag1 = false;
        IBinder binder = null;
        ConnectionResult result = null;
        // A field missing from the parcel keeps its default of 0, null or false.
        int count = 0;
        while (parcel.dataPosition() < length) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    count = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    result = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    break;
                case 4:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    flag1 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                // Unrecognised ids are skipped, so a parcel carrying extra fields still parses.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Checks that reading ended exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, length);
        return new zav(count, binder, result, flag, flag1);
    }
}
