/*
 * Resets a screen when its MediaPlayer finishes. The untyped host is cast to the screen type that
 * kind selects, so host and kind must agree or the cast throws. Any kind other than 1 or 2 does
 * nothing.
 */
package app.viewfile

import android.media.MediaPlayer
import app.utils.AppSettings
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity

/**
 * A player reached the end; kind picks the screen that host is. 1: the player screen goes back to
 * the start, paused, so the next press plays again. 2: the trim screen's playback stops.
 */
class MediaCompletionListener(private val host: Any, private val kind: Int) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer) {
        when (kind) {
            1 -> {
                val activity = host as ViewFileActivity
                activity.binding.fabPlay.setImageResource(
                    if (AppSettings.isBlueTheme) R.drawable.ic_play_blue else R.drawable.ic_stop_list
                )
                // Pending progressUpdater posts are removed first, so no queued run follows the
                // reset below.
                activity.handler.removeCallbacks(activity.progressUpdater)
                activity.binding.lottieAnimationView.cancelAnimation()
                activity.binding.seekbar.progress = 0
                activity.binding.currentProgressTextView.text = "00:00"
                activity.isStopped = false
            }
            2 -> (host as CutAudioTrim).pausePlayback()
        }
    }
}
