/*
 * Each instance posts itself again with postDelayed, so one post starts a loop that lasts until a
 * stop condition is met or the handler drops it. Index 25 has no stop condition here and ends only
 * when its handler is null or the callback is removed. Index 26 stops itself.
 */
package app.callbacks

import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import com.dortazo.voicememos.audiorecorder.voice.ui.splash.SplashActivity

/** The app's runnables in one class; index picks one. */
class TickRunnable(private val target: Any, private val index: Int) : Runnable {
    override fun run() {
        when (index) {
            25 -> {
                // The trim screen's timer: the time texts follow the markers, every 100 ms.
                val trim = target as CutAudioTrim
                trim.updateTimeViews()
                trim.handler?.postDelayed(this, 100)
            }
            26 -> {
                // Splash's progress tick: one step every 30 ms up to 100, while Splash shows.
                val activity = target as SplashActivity
                // At 30 ms a step, 100 steps from counter 0 take about 3 seconds.
                if (activity.isFinishing || activity.counter >= 100) return
                activity.counter++
                activity.binding.progressBar.progress = activity.counter
                activity.handler.postDelayed(this, 30)
            }
        }
    }
}
