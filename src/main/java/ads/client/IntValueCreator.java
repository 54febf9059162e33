/*
 * Reads a zzw holding one int from a safe-parcel parcel. Only field id 2 is kept and any other
 * field is skipped, so a parcel without field 2 yields zzw(0). If field 2 appears twice, the last
 * value wins.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntValueCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new zzw[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int i = 0;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      if (SafeParcelReader.getFieldId(header) != 2) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        i = SafeParcelReader.readInt(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzw(i);
  }
}
