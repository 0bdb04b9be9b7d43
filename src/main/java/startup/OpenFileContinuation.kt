/*
 * Invoked when the update check completes, it sends the same holder down one of two paths. Online,
 * it shows an interstitial whose completion task is built from the activity and holder; offline,
 * it runs a dispatch task with kind 1 at once.
 */
package startup

import app.callbacks.TrimDispatchRunnable
import app.recorder.listeners.DeferredActionTask
import app.utils.InstallUpdatedListener
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.splash.SplashActivity
import com.nlbn.ads.util.AdManager
import refs.ValueRef
import ui.main.listeners.BaseBindingActivity

/**
 * Splash's way on for a file another app opened here: the player opens it (the holder's
 * Recording), behind the splash interstitial when online.
 */
class OpenFileContinuation(private val activity: SplashActivity, private val holder: ValueRef) :
    InstallUpdatedListener {
    override fun onComplete() {
        if (BaseBindingActivity.isWifiOrMobileConnected(activity)) {
            AdManager.getInstance().showInterstitial(
                activity, activity.getString(R.string.inter_splash), DeferredActionTask(activity, holder)
            )
        } else {
            // Runs synchronously on the calling thread, since there is no ad to wait for.
            TrimDispatchRunnable(1, activity, holder).run()
        }
    }
}
