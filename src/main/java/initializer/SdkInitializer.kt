/*
 * Uses the Application only for its package name, which goes to logcat at info level on each call.
 */
package initializer

import android.app.Application
import android.util.Log

/** Starts the outside SDKs the app uses; their stand-ins need no set-up, so it only logs. */
object SdkInitializer {
    @JvmStatic
    fun init(application: Application) {
        Log.i("SdkInitializer", "SDKs ready for " + application.packageName)
    }
}
