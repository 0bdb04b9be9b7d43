/*
 * Sends the provider id and id token up through OAuthCredential, while the access token argument
 * is accepted but kept nowhere.
 */
package auth.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OAuthCredentialWithNonce extends OAuthCredential {
  public OAuthCredentialWithNonce(
      @NonNull String providerId,
      @NonNull String idToken,
      @Nullable String accessToken) {
    super(providerId, idToken);
  }
}
