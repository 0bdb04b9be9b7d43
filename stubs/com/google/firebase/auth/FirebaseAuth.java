// Stand-in for Firebase Auth (a sign-in service, not rebuilt): it only keeps the current user.
package com.google.firebase.auth;

import auth.internal.UserInfo;
import com.google.android.gms.internal.firebase_auth_api.zzafm;

public class FirebaseAuth {
  public UserInfo currentUser;

  /** Makes the user current (the token response and the two flags are not kept). */
  public static void c(FirebaseAuth auth, UserInfo user, zzafm response, boolean save, boolean notify) {
    auth.currentUser = user;
  }

  /** Signs out. */
  public void a() {
    currentUser = null;
  }
}
