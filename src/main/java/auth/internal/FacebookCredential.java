package auth.internal;

import androidx.annotation.NonNull;

public final class FacebookCredential extends ProviderCredential {

  /**
   * Arguments go straight to ProviderCredential, which requires the first to be non-empty.
   */
  public FacebookCredential(@NonNull String accessToken,
      @NonNull String signInMethod) {
    super(accessToken, signInMethod);
  }

}
