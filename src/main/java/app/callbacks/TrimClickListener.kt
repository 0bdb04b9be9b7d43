/*
 * Handles every click on the trim screen through one listener type. Each instance carries an
 * action id fixed at creation, and a click routes to the branch for that id. Each branch reads and
 * writes the trim activity's shared state: playback speed, cut mode, selection positions,
 * speed-menu flag and FFmpeg execution id, plus its view binding. Most branches end by hiding the
 * speed panel and clearing isSpeedMenuShown, so the flag keeps matching what is on screen. Any id
 * not matched by 0 to 14 falls through to the forward-seek branch.
 */
package app.callbacks

import android.media.MediaPlayer
import android.util.Log
import android.view.View
import com.arthenica.mobileffmpeg.Config
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import app.databinding.CutAudioBinding
import app.utils.AppHelper
import runtime.LambdaBase
import java.io.File

/**
 * Acts as a one-argument function, so it can be used wherever a (View) -> Unit click handler is
 * expected.
 */
class TrimClickListener(
    private val trimActivity: CutAudioTrim,
    private val actionId: Int
) : LambdaBase(1), Function1<View, Unit> {

    /**
     * The view argument is never read; the behaviour depends only on actionId.
     */
    fun handleClick(view: View) {
        val action: Int = actionId
        val activity = trimActivity
        when (action) {
            // Sets speed 2.0 and relabels the button. The new rate is pushed to the MediaPlayer
            // only while it is playing; otherwise only activeSpeed changes.
            0 -> {
                activity.activeSpeed = 2.0
                ((activity.binding as CutAudioBinding).btnSpeed).setText("2.0x")
                ((activity.binding as CutAudioBinding).btnSpeed).setBackgroundResource(R.drawable.ic_speed)
                ((activity.binding as CutAudioBinding).speedPanel).setVisibility(View.GONE)
                // mPlayer!! throws NullPointerException when no player exists, so this branch
                // needs the player to have been created before the click.
                val player: MediaPlayer = activity.mPlayer!!
                if (player.isPlaying()) {
                    val activePlayer = activity.mPlayer
                    if (activePlayer != null) {
                        activePlayer.setPlaybackParams(
                            activePlayer.getPlaybackParams()!!.setSpeed(activity.activeSpeed.toFloat())
                        )
                    }
                }
            }
            // Ids 1 and 2 do the same thing: they close the speed menu and change nothing else.
            1 -> {
                ((activity.binding as CutAudioBinding).btnSpeed).setBackgroundResource(R.drawable.ic_speed)
                (activity.binding as CutAudioBinding).speedPanel.setVisibility(View.GONE)
                activity.isSpeedMenuShown = false
            }

            2 -> {
                ((activity.binding as CutAudioBinding).btnSpeed).setBackgroundResource(R.drawable.ic_speed)
                (activity.binding as CutAudioBinding).speedPanel.setVisibility(View.GONE)
                activity.isSpeedMenuShown = false
            }

            // Enters cut mode and refreshes the speed buttons only when the mode actually changes,
            // so repeated taps skip the refresh.
            3 -> {
                if (!activity.cutMode) {
                    activity.cutMode = true
                    activity.updateSpeedButtons()
                }
                ((activity.binding as CutAudioBinding).btnSpeed).setBackgroundResource(R.drawable.ic_speed)
                (activity.binding as CutAudioBinding).speedPanel.setVisibility(View.GONE)
                activity.isSpeedMenuShown = false
            }

            // Leaves cut mode, again refreshing the buttons only on a real change.
            4 -> {
                if (activity.cutMode) {
                    activity.cutMode = false
                    activity.updateSpeedButtons()
                }
                ((activity.binding as CutAudioBinding).btnSpeed).setBackgroundResource(R.drawable.ic_speed)
                (activity.binding as CutAudioBinding).speedPanel.setVisibility(View.GONE)
                activity.isSpeedMenuShown = false
            }

            // Save. Outside cut mode the selection must start after 0 and end before mMaxPos. For
            // example, with mMaxPos 1000, selections 0..600 and 200..1000 get the invalid-time
            // toast, while 200..600 opens the name dialog. In cut mode the dialog opens without
            // this check.
            5 -> {
                if (!activity.cutMode) {
                    if (activity.mStartPos > 0 && activity.mEndPos < activity.mMaxPos) {
                        CutAudioTrim.showNameDialog(activity)
                    } else {
                        AppHelper.showCustomToast(activity, activity.getString(R.string.invalid_time))
                    }
                } else {
                    CutAudioTrim.showNameDialog(activity)
                }
                ((activity.binding as CutAudioBinding).btnSpeed).setBackgroundResource(R.drawable.ic_speed)
                (activity.binding as CutAudioBinding).speedPanel.setVisibility(View.GONE)
                activity.isSpeedMenuShown = false
            }

            // Cancels a running conversion. It deletes the temp output, cancels the FFmpeg run by
            // its stored id and then zeroes the id so that id is not cancelled again. It resets
            // the progress bar and the shared conversion counter, deletes the editor temp file and
            // hides the progress row.
            6 -> {
                val file = File(activity.tmpPath)
                if (file.exists()) {
                    file.delete()
                }
                val id: Long = activity.executionId
                if (id != 0L) {
                    Config.nativeFFmpegCancel(id)
                }
                activity.executionId = 0L
                (activity.binding as CutAudioBinding).progressBar.setProgress(0) // Đặt progress về 0
                // A cancel is also sent with id 0 whatever the stored id was.
                Config.nativeFFmpegCancel(0L)
                AppHelper.conversionProgress = 0

                // tempFile!! throws when no editor file was set, and in that case the progress row
                // below is never hidden.
                val editorFile: File = activity.tempFile!!
                if (editorFile.exists()) {
                    activity.tempFile?.delete()
                }
                val linProgress = (activity.binding as CutAudioBinding).linProgress
                app.utils.CommonHelpers.hide(linProgress)
            }

            // Takes the selection from the waveform only while paused, so the positions are not
            // overwritten during playback. getSelectionStart gets 1.0 and getSelectionEnd gets
            // mMaxPos as its argument, and the end is truncated to Int.
            7 -> {
                val player: MediaPlayer = activity.mPlayer!!
                if (!player.isPlaying()) {
                    activity.mStartPos = (activity.binding as CutAudioBinding).waveform.getSelectionStart(1.0)
                    val binding = activity.binding as CutAudioBinding
                    val waveformEnd: Int = activity.mMaxPos
                    activity.mEndPos = binding.waveform.getSelectionEnd(waveformEnd).toInt()
                    Log.d(
                        "TAG", "initView: " + activity.mEndPos
                    )
                    Log.d(
                        "TAG", "initView: " + activity.mStartPos
                    )
                    // Labels and display are refreshed only after both positions are stored, so
                    // they show the new selection.
                    activity.updateTimeViews()
                    activity.updateDisplay()
                }
                ((activity.binding as CutAudioBinding).btnSpeed).setBackgroundResource(R.drawable.ic_speed)
                (activity.binding as CutAudioBinding).speedPanel.setVisibility(View.GONE)
                activity.isSpeedMenuShown = false
            }

            8 -> {
                activity.onBackPressed()
            }

            // Toggles the speed menu. The button icon, the panel visibility and isSpeedMenuShown
            // all flip together.
            9 -> {
                if (activity.isSpeedMenuShown) {
                    ((activity.binding as CutAudioBinding).btnSpeed).setBackgroundResource(R.drawable.ic_speed)
                    (activity.binding as CutAudioBinding).speedPanel.setVisibility(View.GONE)
                    activity.isSpeedMenuShown = false
                } else {
                    ((activity.binding as CutAudioBinding).btnSpeed).setBackgroundResource(R.drawable.ic_speed_check)
                    (activity.binding as CutAudioBinding).speedPanel.setVisibility(View.VISIBLE)
                    activity.isSpeedMenuShown = true
                }
            }

            // Same pattern as id 0, with speed 0.5.
            10 -> {
                activity.activeSpeed = 0.5
                ((activity.binding as CutAudioBinding).btnSpeed).setText("0.5x")
                (activity.binding as CutAudioBinding).speedPanel.setVisibility(View.GONE)
                ((activity.binding as CutAudioBinding).btnSpeed).setBackgroundResource(R.drawable.ic_speed)
                val player: MediaPlayer = activity.mPlayer!!
                if (player.isPlaying()) {
                    val activePlayer = activity.mPlayer
                    if (activePlayer != null) {
                        activePlayer.setPlaybackParams(
                            activePlayer.getPlaybackParams()!!.setSpeed(activity.activeSpeed.toFloat())
                        )
                    }
                }
            }

            // Same pattern at speed 1.0, labelled "1x" rather than "1.0x".
            11 -> {
                activity.activeSpeed = 1.0
                ((activity.binding as CutAudioBinding).btnSpeed).setText("1x")
                ((activity.binding as CutAudioBinding).btnSpeed).setBackgroundResource(R.drawable.ic_speed)
                (activity.binding as CutAudioBinding).speedPanel.setVisibility(View.GONE)
                val player: MediaPlayer = activity.mPlayer!!
                if (player.isPlaying()) {
                    val activePlayer = activity.mPlayer
                    if (activePlayer != null) {
                        activePlayer.setPlaybackParams(
                            activePlayer.getPlaybackParams()!!.setSpeed(activity.activeSpeed.toFloat())
                        )
                    }
                }
            }

            // Same pattern at speed 1.5.
            12 -> {
                activity.activeSpeed = 1.5
                ((activity.binding as CutAudioBinding).btnSpeed).setText("1.5x")
                ((activity.binding as CutAudioBinding).btnSpeed).setBackgroundResource(R.drawable.ic_speed)
                (activity.binding as CutAudioBinding).speedPanel.setVisibility(View.GONE)
                val player: MediaPlayer = activity.mPlayer!!
                if (player.isPlaying()) {
                    val activePlayer = activity.mPlayer
                    if (activePlayer != null) {
                        activePlayer.setPlaybackParams(
                            activePlayer.getPlaybackParams()!!.setSpeed(activity.activeSpeed.toFloat())
                        )
                    }
                }
            }

            // Replays from the selection start in cut mode, otherwise from position 0.
            13 -> {
                if (activity.cutMode) {
                    activity.playFrom(activity.mStartPos)
                } else {
                    activity.playFrom(0)
                }
            }

            // While playing, seeks 5 seconds back, but not before mPlayStartPos. For example, at
            // 3000 ms with mPlayStartPos 1000, the value 3000 - 5000 = -2000 is raised to 1000.
            // While paused, it opens the editor for the start time instead.
            14 -> {
                if (activity.mIsPlaying) {
                    val player: MediaPlayer = activity.mPlayer!!
                    var position: Int = player.getCurrentPosition() - 5000
                    val lowerBound: Int = activity.mPlayStartPos
                    if (position < lowerBound) {
                        position = lowerBound
                    }
                    activity.mPlayer?.seekTo(position)
                } else {
                    (activity.binding as CutAudioBinding).tvTimeStart.requestFocus()
                    activity.openTimeEditor((activity.binding as CutAudioBinding).tvTimeStart)
                }
            }

            else -> {
                // While playing, seeks 5 seconds forward, capped at mPlayEndPos. For example,
                // 58000 + 5000 with an end of 60000 gives 60000. While paused, it opens the
                // end-time editor instead.
                if (activity.mIsPlaying) {
                    val player: MediaPlayer = activity.mPlayer!!
                    var position: Int = player.getCurrentPosition() + 5000
                    val upperBound: Int = activity.mPlayEndPos
                    if (position > upperBound) {
                        position = upperBound
                    }
                    activity.mPlayer?.seekTo(position)
                } else {
                    (activity.binding as CutAudioBinding).tvTimeEnd.requestFocus()
                    activity.openTimeEditor((activity.binding as CutAudioBinding).tvTimeEnd)
                }
            }
        }
    }

    /**
     * Entry point when used as a function; it forwards to handleClick.
     */
    override fun invoke(view: View) {
        handleClick(view)
    }
}
