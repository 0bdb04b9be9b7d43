/*
 * Passes a provider id and a verification id to ProviderCredential, where the verification id
 * becomes the base token.
 */
package auth.internal;

import androidx.annotation.NonNull;

public final class SamlCredential extends ProviderCredential {

  /**
   * @param actionCodeSettings is not stored.
   */
  public SamlCredential(
      @NonNull String providerId,
      @NonNull String verificationId,
      @NonNull ActionCodeSettings actionCodeSettings) {
    super(providerId, verificationId);
  }
}
