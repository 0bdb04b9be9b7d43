// Stand-ins for Firebase Auth's internal callback and result types (firebase-auth is not served).
package auth.internal.common

import auth.internal.UserInfo
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.firebase_auth_api.zzafm

interface AuthResponseCallback {
    fun onSuccess(authResponse: zzafm, userInfo: UserInfo)
}

interface AuthErrorCallback {
    fun onFailure(status: Status)
}

class AuthResult

class UserMetadata
