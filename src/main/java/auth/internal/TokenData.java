package auth.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.Map;

public final class TokenData {
  public final Map claims;

  /**
   * @param token is not stored.
   * @param claims the map kept by this object.
   */
  @KeepForSdk
  public TokenData(
      @Nullable String token, @NonNull Map<String, Object> claims) {
    // The caller's map is kept as given, not copied, so later changes to it show through claims.
    this.claims = claims;
  }
}
