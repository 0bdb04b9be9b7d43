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
 * actionId picks the branch in handleClick. Any value outside 0..14 falls through to the
 * forward-seek branch.
 */
class TrimClickListener(
    private val trimActivity: CutAudioTrim,
    private val actionId: Int
) : LambdaBase(1), Function1<View, Unit> {

    fun handleClick(view: View) {
        val action: Int = actionId
        val activity = trimActivity
        when (action) {
            0 -> {
                // The new speed reaches the player only if it is playing. When paused, only
                // playbackSpeed changes here.
                activity.playbackSpeed = 2.0
                ((activity.getBinding() as CutAudioBinding).speedButton).setText("2.0x")
                ((activity.getBinding() as CutAudioBinding).speedButton).setBackgroundResource(R.drawable.ic_speed)
                ((activity.getBinding() as CutAudioBinding).speedPanel).setVisibility(View.GONE)
                // mediaPlayer must be set before this action, or `!!` throws.
                val player: MediaPlayer = activity.mediaPlayer!!
                if (player.isPlaying()) {
                    val activePlayer = activity.mediaPlayer
                    if (activePlayer != null) {
                        activePlayer.setPlaybackParams(
                            activePlayer.getPlaybackParams()!!.setSpeed(activity.playbackSpeed.toFloat())
                        )
                    }
                }
            }
            1 -> {
                ((activity.getBinding() as CutAudioBinding).speedButton).setBackgroundResource(R.drawable.ic_speed)
                (activity.getBinding() as CutAudioBinding).speedPanel.setVisibility(View.GONE)
                activity.isSpeedMenuShown = false
            }

            2 -> {
                ((activity.getBinding() as CutAudioBinding).speedButton).setBackgroundResource(R.drawable.ic_speed)
                (activity.getBinding() as CutAudioBinding).speedPanel.setVisibility(View.GONE)
                activity.isSpeedMenuShown = false
            }

            3 -> {
                // The mode is flipped only when it changes, so updateTrimMode runs once per
                // switch.
                if (!activity.isTrimMode) {
                    activity.isTrimMode = true
                    activity.updateTrimMode()
                }
                ((activity.getBinding() as CutAudioBinding).speedButton).setBackgroundResource(R.drawable.ic_speed)
                (activity.getBinding() as CutAudioBinding).speedPanel.setVisibility(View.GONE)
                activity.isSpeedMenuShown = false
            }

            4 -> {
                if (activity.isTrimMode) {
                    activity.isTrimMode = false
                    activity.updateTrimMode()
                }
                ((activity.getBinding() as CutAudioBinding).speedButton).setBackgroundResource(R.drawable.ic_speed)
                (activity.getBinding() as CutAudioBinding).speedPanel.setVisibility(View.GONE)
                activity.isSpeedMenuShown = false
            }

            5 -> {
                if (!activity.isTrimMode) {
                    // Outside trim mode, the selection must lie strictly inside the recording. For
                    // example, with duration 60000, a start of 0 or an end of 60000 is rejected.
                    if (activity.startTime > 0 && activity.endTime < activity.duration) {
                        CutAudioTrim.cutAudio(activity)
                    } else {
                        AppHelper.showMessage(activity, activity.getString(R.string.invalid_time))
                    }
                } else {
                    CutAudioTrim.cutAudio(activity)
                }
                ((activity.getBinding() as CutAudioBinding).speedButton).setBackgroundResource(R.drawable.ic_speed)
                (activity.getBinding() as CutAudioBinding).speedPanel.setVisibility(View.GONE)
                activity.isSpeedMenuShown = false
            }

            // Cancel removes the temp output, stops the tracked run and clears the shown progress.
            6 -> {
                val file = File(activity.tempFilePath)
                if (file.exists()) {
                    file.delete()
                }
                val id: Long = activity.executionId
                // An id of 0 means no run is tracked.
                if (id != 0L) {
                    Config.nativeFFmpegCancel(id)
                }
                // Resetting to 0 keeps a later cancel from targeting a finished run.
                activity.executionId = 0L
                (activity.getBinding() as CutAudioBinding).progressBar.setProgress(0) // Đặt progress về 0
                Config.nativeFFmpegCancel(0L)
                AppHelper.conversionProgress = 0

                // editorFile must be non-null here, or `!!` throws.
                val editorFile: File = activity.editorFile!!
                if (editorFile.exists()) {
                    activity.editorFile?.delete()
                }
                val linProgress = (activity.getBinding() as CutAudioBinding).linProgress
                com.bumptech.glide.d_2.W(linProgress)
            }

            7 -> {
                val player: MediaPlayer = activity.mediaPlayer!!
                // Selection bounds are read back from the waveform only while the player is
                // stopped. The start uses 1.0 and the end uses waveformEnd.
                if (!player.isPlaying()) {
                    activity.startTime = (activity.getBinding() as CutAudioBinding).waveform.getSelectionStart(1.0)
                    val binding = activity.getBinding() as CutAudioBinding
                    val waveformEnd: Int = activity.waveformEnd
                    activity.endTime = binding.waveform.getSelectionEnd(waveformEnd).toInt()
                    Log.d(
                        "TAG", "initView: " + activity.endTime
                    )
                    Log.d(
                        "TAG", "initView: " + activity.startTime
                    )
                    activity.updateTimeViews()
                    activity.updateSelection()
                }
                ((activity.getBinding() as CutAudioBinding).speedButton).setBackgroundResource(R.drawable.ic_speed)
                (activity.getBinding() as CutAudioBinding).speedPanel.setVisibility(View.GONE)
                activity.isSpeedMenuShown = false
            }

            8 -> {
                activity.onBackPressed()
            }

            9 -> {
                // The button icon and the panel visibility always follow isSpeedMenuShown.
                if (activity.isSpeedMenuShown) {
                    ((activity.getBinding() as CutAudioBinding).speedButton).setBackgroundResource(R.drawable.ic_speed)
                    (activity.getBinding() as CutAudioBinding).speedPanel.setVisibility(View.GONE)
                    activity.isSpeedMenuShown = false
                } else {
                    ((activity.getBinding() as CutAudioBinding).speedButton).setBackgroundResource(R.drawable.ic_speed_check)
                    (activity.getBinding() as CutAudioBinding).speedPanel.setVisibility(View.VISIBLE)
                    activity.isSpeedMenuShown = true
                }
            }

            10 -> {
                activity.playbackSpeed = 0.5
                ((activity.getBinding() as CutAudioBinding).speedButton).setText("0.5x")
                (activity.getBinding() as CutAudioBinding).speedPanel.setVisibility(View.GONE)
                ((activity.getBinding() as CutAudioBinding).speedButton).setBackgroundResource(R.drawable.ic_speed)
                val player: MediaPlayer = activity.mediaPlayer!!
                if (player.isPlaying()) {
                    val activePlayer = activity.mediaPlayer
                    if (activePlayer != null) {
                        activePlayer.setPlaybackParams(
                            activePlayer.getPlaybackParams()!!.setSpeed(activity.playbackSpeed.toFloat())
                        )
                    }
                }
            }

            11 -> {
                activity.playbackSpeed = 1.0
                ((activity.getBinding() as CutAudioBinding).speedButton).setText("1x")
                ((activity.getBinding() as CutAudioBinding).speedButton).setBackgroundResource(R.drawable.ic_speed)
                (activity.getBinding() as CutAudioBinding).speedPanel.setVisibility(View.GONE)
                val player: MediaPlayer = activity.mediaPlayer!!
                if (player.isPlaying()) {
                    val activePlayer = activity.mediaPlayer
                    if (activePlayer != null) {
                        activePlayer.setPlaybackParams(
                            activePlayer.getPlaybackParams()!!.setSpeed(activity.playbackSpeed.toFloat())
                        )
                    }
                }
            }

            12 -> {
                activity.playbackSpeed = 1.5
                ((activity.getBinding() as CutAudioBinding).speedButton).setText("1.5x")
                ((activity.getBinding() as CutAudioBinding).speedButton).setBackgroundResource(R.drawable.ic_speed)
                (activity.getBinding() as CutAudioBinding).speedPanel.setVisibility(View.GONE)
                val player: MediaPlayer = activity.mediaPlayer!!
                if (player.isPlaying()) {
                    val activePlayer = activity.mediaPlayer
                    if (activePlayer != null) {
                        activePlayer.setPlaybackParams(
                            activePlayer.getPlaybackParams()!!.setSpeed(activity.playbackSpeed.toFloat())
                        )
                    }
                }
            }

            13 -> {
                // In trim mode, playback starts at the selection start. Otherwise it starts from
                // 0.
                if (activity.isTrimMode) {
                    activity.playFrom(activity.startTime)
                } else {
                    activity.playFrom(0)
                }
            }

            14 -> {
                if (activity.isPlaybackActive) {
                    val player: MediaPlayer = activity.mediaPlayer!!
                    // Rewind 5 s, but never before playStart. For example, position 3000 with
                    // playStart 1000 seeks to 1000.
                    var position: Int = player.getCurrentPosition() - 5000
                    val lowerBound: Int = activity.playStart
                    if (position < lowerBound) {
                        position = lowerBound
                    }
                    activity.mediaPlayer?.seekTo(position)
                } else {
                    (activity.getBinding() as CutAudioBinding).startTimeView.requestFocus()
                    activity.openTimeEditor((activity.getBinding() as CutAudioBinding).startTimeView)
                }
            }

            else -> {
                if (activity.isPlaybackActive) {
                    val player: MediaPlayer = activity.mediaPlayer!!
                    // Skip ahead 5 s, but never past playEnd. For example, position 58000 with
                    // playEnd 60000 seeks to 60000.
                    var position: Int = player.getCurrentPosition() + 5000
                    val upperBound: Int = activity.playEnd
                    if (position > upperBound) {
                        position = upperBound
                    }
                    activity.mediaPlayer?.seekTo(position)
                } else {
                    (activity.getBinding() as CutAudioBinding).endTimeView.requestFocus()
                    activity.openTimeEditor((activity.getBinding() as CutAudioBinding).endTimeView)
                }
            }
        }
    }

    /**
     * Arity 1 in LambdaBase matches this single View argument.
     */
    override fun invoke(view: View) {
        handleClick(view)
    }
}
