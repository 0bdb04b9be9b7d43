/*
 * Passes a provider id and a nonce string to ProviderCredential, which hands the nonce to its base
 * as the token.
 */
package auth.internal;

import androidx.annotation.NonNull;

public final class EmailLinkCredential extends ProviderCredential {

  public EmailLinkCredential(@NonNull String providerId,
      @NonNull String rawNonce) {
    super(providerId, rawNonce);
  }
}
