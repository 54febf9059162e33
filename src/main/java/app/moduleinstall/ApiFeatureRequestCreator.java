/*
 * Rebuilds an ApiFeatureRequest from a safe-parcel Parcel by reading tagged fields until the
 * object's end offset. Field 1 is a typed Feature list, 2 a boolean, and 3 and 4 are strings.
 * Other ids are skipped, and fields that never appear keep null or false.
 */
package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.ArrayList;

public final class ApiFeatureRequestCreator implements Parcelable.Creator<ApiFeatureRequest> {
  @Override
  public final ApiFeatureRequest createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    ArrayList features = null;
    String firstString = null;
    String secondString = null;
    boolean flag = false;
    // Fields may arrive in any order, since each header's id picks the reader; ensureAtEnd then
    // confirms that reading stopped exactly at end.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId == 1) {
        features = SafeParcelReader.createTypedList(parcel, header, Feature.CREATOR);
      } else if (fieldId != 2) {
        if (fieldId == 3) {
          firstString = SafeParcelReader.createString(parcel, header);
        } else if (fieldId != 4) {
          SafeParcelReader.skipUnknownField(parcel, header);
        } else {
          secondString = SafeParcelReader.createString(parcel, header);
        }
      } else {
        flag = SafeParcelReader.readBoolean(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // The constructor's argument order differs from the field ids: the boolean (id 2) comes
    // second, before both strings.
    return new ApiFeatureRequest(features, flag, firstString, secondString);
  }

  @Override
  public final ApiFeatureRequest[] newArray(int i) {
    return new ApiFeatureRequest[i];
  }
}
