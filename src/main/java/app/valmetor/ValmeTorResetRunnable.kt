/*
 * Runnable for the voice effect screen whose caseIndex chooses between refreshing the seek bar and
 * resetting the player to a stopped state at the start.
 */
package app.valmetor

import app.databinding.PlayerBaseBinding
import app.utils.AppSettings
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.ValmeTorActivity

class ValmeTorResetRunnable(
    private val activity: ValmeTorActivity,
    private val caseIndex: Int,
) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> {
                activity.updateSeekbar()
            }
            else -> {
                // Returns playback to the start: the flag and icon show paused, the media seeks to
                // 0, the time reads 00:00 and the selection goes back to the first position.
                activity.isPlaying = false
                (activity.binding as PlayerBaseBinding).iconRight.setImageResource(
                    if (AppSettings.isBlueTheme) R.drawable.ic_play_blue else R.drawable.ic_play,
                )
                activity.voiceChangerModule?.getDBMedia()?.seekTo(0)
                activity.pausePlayback()
                (activity.binding as PlayerBaseBinding).titleText.text = "00:00"
                (activity.binding as PlayerBaseBinding).seekBar.progress = -1
                activity.viewModel.selectedPosition = 0
            }
        }
    }
}
