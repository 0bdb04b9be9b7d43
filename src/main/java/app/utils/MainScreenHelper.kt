/*
 * Taking the home screen's class off the ad helper's ignored list lets the app-open ad show over
 * it again.
 */
package app.utils

import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import com.nlbn.ads.util.AdHelper

/** The home screen's step after its consent and ads are set up: the app-open ad may show there again. */
object MainScreenHelper {
    @JvmStatic
    fun onAdsRequested(activity: MainActivity) {
        AdHelper.getInstance().removeIgnoredActivity(activity.javaClass)
    }
}
