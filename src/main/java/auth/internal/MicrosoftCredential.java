/*
 * Passes a provider id and an access token unchanged to ProviderCredential, which checks the id.
 */
package auth.internal;

import androidx.annotation.NonNull;

public final class MicrosoftCredential extends ProviderCredential {

  public MicrosoftCredential(@NonNull String providerId,
      @NonNull String accessToken) {
    super(providerId, accessToken);
  }
}
