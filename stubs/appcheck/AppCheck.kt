// Stand-ins for Firebase App Check's token manager, its stored-token preferences and default token
// (firebase-appcheck is not served); only the merged DispatchRunnable's dead cases name them.
package appcheck

import android.util.Log
import tokens.AppCheckToken

class AppCheckManager(val storage: TokenStorage) {
    var cachedToken: AppCheckToken? = null
}

class TokenStorage(val preferences: inject.Provider<Any?>) {
    object logger {
        fun log(message: String) = Log.d("AppCheck", message)
    }
}

enum class TokenType { DEFAULT_APP_CHECK_TOKEN, UNKNOWN_APP_CHECK_TOKEN }

class DefaultToken(val token: String, val receivedAt: Long, val expiresIn: Long) : AppCheckToken(token) {
    companion object {
        /**
         * The times are fixed at 0 here; App Check reads them from the token itself.
         */
        fun ofDefault(value: String) = DefaultToken(value, 0, 0)
        fun ofUnknown(value: String) = DefaultToken(value, 0, 0)
    }
}
