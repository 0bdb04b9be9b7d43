/*
 * Receives the outcome of an auth call and forwards it to a FirebaseAuth instance. On success it
 * hands the user and response to FirebaseAuth.c. On failure, certain status codes make it call
 * auth.a(). The mode picks between two variants, which differ in the null checks and response
 * attachment done on success and in which codes trigger a() on failure.
 */
package auth.internal;

import auth.internal.common.AuthErrorCallback;
import auth.internal.common.AuthResponseCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzafm;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Passes token responses and error statuses to a {@link FirebaseAuth} instance; {@code mode}
 * selects the variant.
 */
public final class SignInCallback implements AuthResponseCallback, AuthErrorCallback {

    /**
     * Zero selects the first branch in both callbacks, and every other value takes the default
     * branch.
     */
    public final int mode;
    public final FirebaseAuth auth;

    public SignInCallback(FirebaseAuth auth, int mode) {
        this.mode = mode;
        this.auth = auth;
    }

    @Override
    public final void onSuccess(zzafm authResponse, UserInfo userInfo) {
        switch (mode) {
            case 0:
                // Only mode 0 checks for nulls and stores the response on the user before both go
                // to FirebaseAuth.c. The default branch passes them through as they are.
                Preconditions.checkNotNull(authResponse);
                Preconditions.checkNotNull(userInfo);
                userInfo.setResponse(authResponse);
                FirebaseAuth.c(auth, userInfo, authResponse, true, true);
                break;
            default:
                FirebaseAuth.c(auth, userInfo, authResponse, true, true);
        }
    }

    @Override
    public final void onFailure(Status status) {
        switch (mode) {
            case 0:
                // Mode 0 reacts to four codes and the default branch only to the first three. For
                // example, 17091 calls a() in mode 0 but is ignored in any other mode. Any other
                // code does nothing in either mode.
                if (status.getStatusCode() == 17011 ||
                        status.getStatusCode() == 17021 ||
                        status.getStatusCode() == 17005 ||
                        status.getStatusCode() == 17091) {
                    auth.a();
                }
                break;
            default:
                final int code = status.getStatusCode();
                if (code == 17011 || code == 17021 || code == 17005) {
                    auth.a();
                }
        }

    }
}
