/*
 * Mutable profile values written to a safe-parcel with a UserProfileCreator as CREATOR.
 */
package auth.internal;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class UserProfile extends AbstractSafeParcelable {

  @NonNull
  public static final Parcelable.Creator<UserProfile> CREATOR =
      new UserProfileCreator();
  /**
   * Every field is public and unchecked, so the strings may be null when writeToParcel runs.
   */
  public String displayName;


  public Uri photoUri;
  public String email;
  public boolean isNewUser;
  public boolean isVerified;

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);

    // Ids start at 2: display name, email and the two flags go to ids 2, 3, 4 and 5 in that order.
    SafeParcelWriter.writeString(parcel, 2, this.displayName, false);
    SafeParcelWriter.writeString(parcel, 3, this.email, false);
    SafeParcelWriter.writeBoolean(parcel, 4, this.isNewUser);
    SafeParcelWriter.writeBoolean(parcel, 5, this.isVerified);
    SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
  }
}
