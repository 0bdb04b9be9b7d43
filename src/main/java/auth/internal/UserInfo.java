/*
 * Declares the user contract as abstract methods, parcelable through AbstractSafeParcelable and
 * exposing a provider id via ProviderAware. Implementations supply identity getters, provider and
 * enrolled-factor lists, and metadata. They also supply calls that refresh the user or link
 * providers and return an AuthResult. SignInCallback stores the token response on a user through
 * setResponse before passing both to FirebaseAuth.
 */
package auth.internal;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.firebase_auth_api.zzafm;

import java.util.List;

import auth.internal.common.AuthResult;
import auth.internal.common.UserMetadata;

public abstract class UserInfo extends AbstractSafeParcelable implements ProviderAware {

  /**
   * Pairs with getResponse, and SignInCallback calls it in mode 0 with the response it was handed.
   */
  public abstract void setResponse(zzafm response);
  public abstract zzafm getResponse();

  public abstract void setProviderData(List providerData);
  public abstract List getProviderData();
  public abstract boolean isAnonymous();
  public abstract List getProviderInfo();
  public abstract UserMetadata getUserMetadata();
  public abstract AuthResult refreshUser();
  public abstract AuthResult linkProviders(List providerContext);

  public abstract String getUid();
  public abstract String getEmail();
  public abstract String getDisplayName();
  public abstract String getPhotoUrl();
  public abstract void setEnrolledFactors(List enrolledFactors);
  public abstract List getEnrolledFactors();
}
