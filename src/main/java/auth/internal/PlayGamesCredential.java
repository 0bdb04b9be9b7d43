/*
 * A credential holding one non-empty token that reports "playgames.google.com" as its provider and
 * writes the token to a safe-parcel as string field 1. Its CREATOR is a PlayGamesCreator instance.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class PlayGamesCredential extends AuthCredential {

  @NonNull
  public static final Parcelable.Creator<PlayGamesCredential> CREATOR = new PlayGamesCreator();

  public final String token;

  public PlayGamesCredential(String str) {
    // checkNotEmpty throws on a null or empty string, so every built object has a token.
    this.token = com.google.android.gms.common.internal.Preconditions.checkNotEmpty(str);
  }

  @Override
  public final String getProvider() {
    return "playgames.google.com";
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
