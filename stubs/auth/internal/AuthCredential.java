// Stand-in for Firebase Auth's AuthCredential (firebase-auth is not served): a credential that a
// provider names and that is written to a Parcel in the SafeParcel format.
package auth.internal;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class AuthCredential extends AbstractSafeParcelable {
  /**
   * Firebase's class also declares getSignInMethod.
   */
  public abstract String getProvider();
}
