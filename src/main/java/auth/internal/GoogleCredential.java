/*
 * Passes a provider id and a nonce string unchanged to ProviderCredential.
 */
package auth.internal;

import androidx.annotation.NonNull;

public final class GoogleCredential extends ProviderCredential {

  public GoogleCredential(@NonNull String providerId,
      @NonNull String rawNonce) {
    super(providerId, rawNonce);
  }
}
