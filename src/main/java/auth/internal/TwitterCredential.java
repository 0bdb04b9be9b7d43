/*
 * A credential needing two non-empty strings, a token and a secret. It reports "twitter.com" as
 * its provider and writes both to a safe-parcel. Its CREATOR is a TwitterCreator instance.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

 public final class TwitterCredential extends AuthCredential {

  @NonNull
  public static final Parcelable.Creator<TwitterCredential> CREATOR = new TwitterCreator();

  public final String token;
  public final String secret;

  public TwitterCredential(String token, String secret) {
    // checkNotEmpty throws if either the token or the secret is null or empty, so a built object
    // always has both fields set.
    this.token = Preconditions.checkNotEmpty(token);
    this.secret = Preconditions.checkNotEmpty(secret);
  }

  @Override
  public final String getProvider() {
    return "twitter.com";
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);

    // The token goes to id 1 and the secret to id 2, between the header begun above and finished
    // below.
    SafeParcelWriter.writeString(parcel, 1, this.token, false);
    SafeParcelWriter.writeString(parcel, 2, this.secret, false);

    SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
  }
}
