/*
 * Passes a provider id and a nonce string unchanged to ProviderCredential.
 */
package auth.internal;

import androidx.annotation.NonNull;

public final class PhoneCredential extends ProviderCredential {

  public PhoneCredential(@NonNull String providerId,
      @NonNull String rawNonce) {
    super(providerId, rawNonce);
  }
}
