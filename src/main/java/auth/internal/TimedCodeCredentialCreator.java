/*
 * Rebuilds a TimedCodeCredential from a safe-parcel by reading field headers up to the end
 * recorded in the object header. Ids 1, 2 and 4 are read as strings and id 3 as a long. Any other
 * id is skipped by its header size.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TimedCodeCredentialCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    String str = null;
    String str2 = null;
    String str3 = null;
    // A missing field 3 leaves the long at 0, and missing strings stay null.
    long longValue = 0L;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(readHeader)) {
        case 1:
          str = SafeParcelReader.createString(parcel, readHeader);
          break;
        case 2:
          str2 = SafeParcelReader.createString(parcel, readHeader);
          break;
        case 3:
          longValue = SafeParcelReader.readLong(parcel, readHeader);
          break;
        case 4:
          str3 = SafeParcelReader.createString(parcel, readHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    // Throws unless reading stopped exactly at the end position taken from the header.
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    // The long from id 3 is passed third and the string from id 4 last, so argument order differs
    // from id order.
    return new TimedCodeCredential(str, str2, longValue, str3);
  }

  @Override
  public final Object[] newArray(int i) {
    return new TimedCodeCredential[i];
  }
}
