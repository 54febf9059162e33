/*
 * Rebuilds a zzu response object from a parcel in the safe-parcel layout. The object header gives
 * the end position, and the loop reads one field header at a time and routes it by field id.
 * Fields that never appear keep their defaults of null or zero.
 */
package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzu;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** CREATOR implementing the parcelable protocol. */
public final class AdResponseCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new zzu[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String str = null;
    zze adError = null;
    Bundle bundle = null;
    String str2 = null;
    String str3 = null;
    String str4 = null;
    String str5 = null;
    long j = 0;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          str = SafeParcelReader.createString(parcel, header);
          break;
        case 2:
          j = SafeParcelReader.readLong(parcel, header);
          break;
        case 3:
          adError = SafeParcelReader.createParcelable(parcel, header, zze.CREATOR);
          break;
        case 4:
          bundle = SafeParcelReader.createBundle(parcel, header);
          break;
        case 5:
          str2 = SafeParcelReader.createString(parcel, header);
          break;
        case 6:
          str3 = SafeParcelReader.createString(parcel, header);
          break;
        case 7:
          str4 = SafeParcelReader.createString(parcel, header);
          break;
        case 8:
          str5 = SafeParcelReader.createString(parcel, header);
          break;
        default:
          // Unknown field ids are skipped, so a parcel carrying extra fields can still be read.
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Field 2, the long, becomes the second constructor argument. For example, a parcel holding
    // only fields 1 and 3 yields zzu(str, 0, adError, null, null, null, null, null).
    return new zzu(str, j, adError, bundle, str2, str3, str4, str5);
  }
}
