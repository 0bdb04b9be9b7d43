/*
 * Rebuilds an EmailCredential from a safe-parcel. It reads the object header to learn where this
 * object's data ends, then walks one field header at a time until that point. It keeps field ids
 * 1, 2, 4 and 6 as strings and id 5 as a boolean, and passes them to the constructor.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EmailCredentialCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // The returned value is the end position of this object's data, and the loop below stops
    // there.
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    // Any field absent from the parcel keeps its default: null for the strings, false for the
    // boolean.
    String str = null;
    String str2 = null;
    String str3 = null;
    String str4 = null;
    boolean z = false;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(readHeader)) {
        case 1:
          str = SafeParcelReader.createString(parcel, readHeader);
          break;
        case 2:
          str2 = SafeParcelReader.createString(parcel, readHeader);
          break;
        case 4:
          str3 = SafeParcelReader.createString(parcel, readHeader);
          break;
        case 5:
          z = SafeParcelReader.readBoolean(parcel, readHeader);
          break;
        case 6:
          str4 = SafeParcelReader.createString(parcel, readHeader);
          break;
        default:
          // Any other id, including 3, is skipped using the size in its header, so an extra field
          // doesn't derail the read.
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    // Throws unless reading stopped exactly at the end position taken from the header.
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    // Arguments follow constructor order, not id order: id 4 goes third, the boolean from id 5
    // fourth and id 6 last.
    return new EmailCredential(str, str2, str3, z, str4);
  }

  @Override
  public final Object[] newArray(int i) {
    return new EmailCredential[i];
  }
}
