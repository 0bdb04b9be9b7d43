/*
 * Both entry points end in the same step: openWithAd delegates to launch. launch starts the intent
 * from context or, with a null intent, finishes the activity.
 */
package app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Goes on to the next screen behind an interstitial when one may show: after the ad is dismissed
 * (at once when there is none) it starts the intent, or, with no intent, closes the activity.
 */
object AdLauncher {
    @JvmField
    var bannerEnabled = false

    @JvmStatic
    fun launch(activity: Activity, context: Context, intent: Intent?) {
        // A null intent means the caller wants to leave, so the current screen closes instead.
        if (intent != null) {
            context.startActivity(intent)
        } else {
            activity.finish()
        }
    }

    /** Readies the interstitial that a screen's next step may show; the ad stand-in loads none. */
    @JvmStatic
    fun launch(activity: Activity) {}

    @JvmStatic
    fun openWithAd(activity: Activity, context: Context, intent: Intent?) = launch(activity, context, intent)
}
