/*
 * Nudges the trim selection by one second on each click, with action choosing the handle and
 * direction: 0 moves the start back, 1 the start forward, 2 the end back, and any other value the
 * end forward. A move happens only while the player is not playing, and is followed by
 * updateLength and updateDisplay. Afterwards the speed panel is hidden and its button icon reset,
 * except when a forward move returns early. mPlayer must be set, as the !! throws otherwise.
 */
package app.callbacks

import android.util.Log
import android.view.View
import com.dortazo.voicememos.audiorecorder.voice.R
import app.databinding.CutAudioBinding
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import com.dortazo.voicememos.audiorecorder.voice.utils.AppLog

class SpeedButtonClickListener(
    val trimScreen: CutAudioTrim,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                if (!trimScreen.mPlayer!!.isPlaying) {
                    // One second is converted to pixels at the waveform's scale. If the start is
                    // at 30 and a second is 50 pixels, it becomes -20 and is raised to 1.
                    trimScreen.mStartPos -= (trimScreen.binding as CutAudioBinding).waveform.secondsToPixels(1.0)
                    if (trimScreen.mStartPos <= 0) {
                        trimScreen.mStartPos = 1
                    }
                    Log.d("TAG", "ivReducedStart: " + trimScreen.mStartPos)
                    trimScreen.updateLength()
                    trimScreen.updateDisplay()
                }
                (trimScreen.binding as CutAudioBinding).btnSpeed.setBackgroundResource(R.drawable.ic_speed)
                (trimScreen.binding as CutAudioBinding).speedPanel.visibility = View.GONE
                trimScreen.isSpeedMenuShown = false
            }

            1 -> {
                if (!trimScreen.mPlayer!!.isPlaying) {
                    if (trimScreen.mStartPos <= 0) {
                        trimScreen.mStartPos = 1
                    }
                    // The start cannot move forward once its formatted time equals the formatted
                    // duration; the return skips the redraw and leaves the speed panel open.
                    if (CutAudioTrim.formatTime((trimScreen.binding as CutAudioBinding).waveform.pixelsToTime(trimScreen.mStartPos)) == CutAudioTrim.formatTime(
                            trimScreen.durationMs
                        )) return
                    trimScreen.mStartPos += (trimScreen.binding as CutAudioBinding).waveform.secondsToPixels(1.0)
                    trimScreen.updateLength()
                    trimScreen.updateDisplay()
                }
                (trimScreen.binding as CutAudioBinding).btnSpeed.setBackgroundResource(R.drawable.ic_speed)

                (trimScreen.binding as CutAudioBinding).speedPanel.visibility = View.GONE
                trimScreen.isSpeedMenuShown = false
            }

            2 -> {
                if (!trimScreen.mPlayer!!.isPlaying) {
                    // Like the start's backward move, this has no check except the clamp to 1
                    // below.
                    trimScreen.mEndPos -= (trimScreen.binding as CutAudioBinding).waveform.secondsToPixels(1.0)
                    // This is logged before the clamp, so a negative position can appear in the
                    // log.
                    AppLog.logValue("ivReducedEnd: ", trimScreen.mEndPos, "TAG")
                    if (trimScreen.mEndPos <= 0) {
                        trimScreen.mEndPos = 1
                    }
                    trimScreen.updateLength()
                    trimScreen.updateDisplay()
                }
                (trimScreen.binding as CutAudioBinding).btnSpeed.setBackgroundResource(R.drawable.ic_speed)
                (trimScreen.binding as CutAudioBinding).speedPanel.visibility = View.GONE
                trimScreen.isSpeedMenuShown = false
            }

            else -> {
                if (!trimScreen.mPlayer!!.isPlaying) {
                    // endTime is read before the clamp below, so the check uses the unclamped
                    // position. It compares whole seconds, and returning there leaves the menu
                    // open.
                    val endTime = (trimScreen.binding as CutAudioBinding).waveform.pixelsToTime(trimScreen.mEndPos) / 1000
                    // For example, with durationMs 65400, lastTime is 65; an end at 64900 ms gives
                    // 64, so it still moves forward one second.
                    val lastTime = trimScreen.durationMs / 1000
                    if (trimScreen.mEndPos <= 0) {
                        trimScreen.mEndPos = 1
                    }
                    if (endTime >= lastTime) return
                    trimScreen.mEndPos += (trimScreen.binding as CutAudioBinding).waveform.secondsToPixels(1.0)
                    trimScreen.updateLength()
                    trimScreen.updateDisplay()
                }
                (trimScreen.binding as CutAudioBinding).btnSpeed.setBackgroundResource(R.drawable.ic_speed)
                (trimScreen.binding as CutAudioBinding).speedPanel.visibility = View.GONE
                trimScreen.isSpeedMenuShown = false
            }
        }
    }

}
