/*
 * A credential holding one non-empty token that reports "github.com" as its provider and writes
 * the token to a safe-parcel as string field 1. Its CREATOR is a GithubCreator instance.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class GithubCredential extends AuthCredential {

  @NonNull
  public static final Parcelable.Creator<GithubCredential> CREATOR = new GithubCreator();

  public final String token;

  /**
   * checkNotEmpty throws on a null or empty string, so every built object has a token.
   */
  public GithubCredential(String str) {
    this.token = com.google.android.gms.common.internal.Preconditions.checkNotEmpty(str);
  }

  @Override
  public final String getProvider() {
    return "github.com";
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // Marks where the object's data starts, so finishObjectHeader can record its length once field
    // 1 is written.
    int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, this.token, false);
    SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
  }
}
