/*
 * Passes a provider id and a nonce string unchanged to ProviderCredential.
 */
package auth.internal;

import androidx.annotation.NonNull;

public class OAuthCredential extends ProviderCredential {
  public OAuthCredential(
      @NonNull String providerId,
      @NonNull String rawNonce) {
    super(providerId, rawNonce);
  }
}
