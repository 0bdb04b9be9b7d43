/*
 * Passes a provider id and a nonce string to ProviderCredential, which hands the nonce to its base
 * as the token.
 */
package auth.internal;

import androidx.annotation.NonNull;

public final class EmailPasswordCredential extends ProviderCredential {

  public EmailPasswordCredential(@NonNull String providerId,
      @NonNull String rawNonce) {
    super(providerId, rawNonce);
  }
}
