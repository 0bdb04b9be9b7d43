/*
 * Hands a provider id and an id token to ProviderCredential, adding nothing else.
 */
package auth.internal;

import androidx.annotation.NonNull;

public final class AppleCredential extends ProviderCredential {

  public AppleCredential(@NonNull String providerId, @NonNull String idToken) {
    super(providerId, idToken);
  }
}
