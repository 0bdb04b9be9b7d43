/*
 * Runs a captured continuation when the base task's onDone fires. The current wall-clock
 * milliseconds are written to AppSettings.lastInterstitialTime first, so the time is kept even if
 * action throws.
 */
package app.ads.callbacks

import app.tasks.BaseTask
import app.utils.AppSettings

/**
 * An interstitial's callback that goes on with the screen's next step once the ad is gone (kind 1
 * home tiles, 2 the voice-effect recorder, 3 after a save); the time is kept so the next ad waits.
 */
class AdDismissCallback(private val action: () -> Unit, private val kind: Int) : BaseTask() {
    override fun onDone() {
        AppSettings.lastInterstitialTime = System.currentTimeMillis()
        action()
    }
}
