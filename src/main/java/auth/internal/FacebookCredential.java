package auth.internal;

import androidx.annotation.NonNull;

public final class FacebookCredential extends ProviderCredential {

  /**
   * The sign-in method is the provider id, which ProviderCredential requires to be non-empty; the
   * access token is the base token.
   */
  public FacebookCredential(@NonNull String accessToken,
      @NonNull String signInMethod) {
    super(signInMethod, accessToken);
  }

}
