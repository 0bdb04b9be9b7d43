/*
 * Base for the provider credentials: it passes the token to ProviderCredentialBase and keeps a
 * provider id that must be non-empty.
 */
package auth.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

import auth.internal.core.ProviderCredentialBase;

public class ProviderCredential extends ProviderCredentialBase {

  public final String providerId;

  public ProviderCredential(@NonNull String providerId, @NonNull String oauthToken) {
    super(oauthToken);
    // Java requires the super call to come first, so the base is built before an empty or null id
    // throws here.
    this.providerId = Preconditions.checkNotEmpty(providerId);
  }
}
