// Stand-in for Firebase Auth's base of provider credentials (firebase-auth is not served): holds
// the OAuth token.
package auth.internal.core;

public class ProviderCredentialBase {
  public final String oauthToken;

  public ProviderCredentialBase(String oauthToken) {
    this.oauthToken = oauthToken;
  }
}
