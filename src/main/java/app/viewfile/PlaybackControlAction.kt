/*
 * Turns one control on the playback screen into an action on ViewFileActivity, picked by the index
 * given at construction. The actions are fixed speeds, an options dialog, seeking back and
 * forward, stepping to the next or previous recording, saving the current voice effect, toggling
 * two pop-up panels, and play or pause for any other index. Every branch reads and writes the
 * activity's public state directly (mediaPlayer, recording, mode, isStopped and the two menu
 * flags) and reaches its views through binding or findViewById. The activity's layout must
 * therefore be set before execute() runs. Play and pause depend on isStopped flipping after each
 * press, and the completion listener resets that flag so the next press resumes the same player.
 */
package app.viewfile

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import app.action.ViewFileAction
import app.databinding.ViewFileBinding
import app.recording.RecordingRepository
import app.success.ActivityResultHandler
import app.utils.AppSettings
import app.utils.CommonHelpers
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Locale

/**
 * An instance is tied to one index. execute() can run many times, and each run reads the
 * activity's state again rather than keeping any of its own.
 */
class PlaybackControlAction(private val activity: ViewFileActivity, private val index: Int) :
    ViewFileAction() {
    override fun execute() {
        // index selects which playback control this action handles
        when (index) {
            // Each speed choice applies the rate, shows it on the label and closes the panel under
            // bg_speed. The open state of that panel is kept in isVolumeMenuShown, the same flag
            // that case 9 toggles, so clearing it here makes the next case-9 press open the panel
            // again.
            0 -> {
                activity.setPlaybackSpeed(1.5)

                (activity.binding as ViewFileBinding).speedText.text = "1.5x"
                activity.findViewById<TextView>(R.id.tv_speed)
                    .setBackgroundResource(R.drawable.ic_speed)
                activity.findViewById<View>(R.id.bg_speed).visibility = View.GONE
                activity.isVolumeMenuShown = false
            }

            1 -> {
                activity.setPlaybackSpeed(2.0)
                (activity.binding as ViewFileBinding).speedText.text = "2.0x"
                activity.findViewById<TextView>(R.id.tv_speed)
                    .setBackgroundResource(R.drawable.ic_speed)
                activity.findViewById<View>(R.id.bg_speed).visibility = View.GONE
                activity.isVolumeMenuShown = false
            }

            2 -> {
                // A loaded recording is required here, and the dialog's delete, share, rename and
                // set-ring actions all act on this one recording.
                val recording = activity.recording!!
                val dialog = Dialog(activity)
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.fragment_dialog_option_yakin, null, false)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(view)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Full width with wrapped height, together with the BOTTOM gravity set below,
                // makes the dialog sit along the bottom edge of the screen.
                dialog.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val rootView = dialog.window?.decorView
                // These flags apply to the dialog's own window, so the navigation bar stays hidden
                // while the dialog has focus.
                rootView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                val attributes: WindowManager.LayoutParams = dialog.window!!.attributes
                attributes.gravity = Gravity.BOTTOM
                dialog.window!!.attributes = attributes

                // tvName is handed to the rename listener, so a rename can update the name shown
                // in this open dialog.
                val tvName = dialog.findViewById<TextView>(R.id.tv_file_name)
                tvName.text = recording.name
                dialog.findViewById<LinearLayout>(R.id.btn_delete)
                    .setOnClickListener(ViewFileClickListener(activity, dialog, recording)) // delete

                dialog.findViewById<LinearLayout>(R.id.btn_share)
                    .setOnClickListener(ViewFileClickListener(activity, recording, dialog, mode = 1)) // share
                dialog.findViewById<LinearLayout>(R.id.btn_rename)
                    .setOnClickListener(
                        RenameDialogClickListener(
                            activity,
                            recording,
                            dialog,
                            tvName
                        )
                    ) // rename

                dialog.findViewById<LinearLayout>(R.id.btn_setRing)
                    .setOnClickListener(ViewFileClickListener(activity, recording, dialog, mode = 2)) // set ring

                val nativeLayout =
                    (activity.binding as ViewFileBinding).rlNative
                // The native layout is hidden while the dialog is up, and closing the dialog is
                // handled by DismissListener(activity, 0), which is attached below.
                CommonHelpers.hide(nativeLayout)

                dialog.show()
                dialog.setOnDismissListener(DismissListener(activity, 0))
                // Both panels are closed and both flags are cleared, so neither panel is left open
                // behind the dialog.
                activity.findViewById<TextView>(R.id.tv_speed)
                    .setBackgroundResource(R.drawable.ic_speed)
                activity.findViewById<View>(R.id.bg_speed).visibility = View.GONE
                activity.isVolumeMenuShown = false
                activity.findViewById<ImageView>(R.id.btn_volume)
                    .setImageResource(R.drawable.ic_volume)
                activity.findViewById<View>(R.id.bg_volume).visibility = View.GONE
                activity.isSpeedMenuShown = false
            }

            3 -> {
                activity.mediaPlayer?.let {
                    // The new position is clamped at the start. For example, at 3000 ms with a
                    // rewindDelayMs of 5000, newPos is -2000, so the player seeks to 0.
                    val newPos = it.currentPosition - activity.rewindDelayMs
                    if (newPos >= 0) {
                        activity.mediaPlayer!!.seekTo(newPos)
                    } else {
                        activity.mediaPlayer!!.seekTo(0)
                    }
                }
            }

            4 -> {
                activity.mediaPlayer?.let {
                    // The new position is clamped at the end. For example, at 58000 ms with a
                    // forwardDelayMs of 5000 and a duration of 60000, newPos is 63000, so the
                    // player seeks to 60000.
                    val newPos = it.currentPosition + activity.forwardDelayMs
                    if (newPos <= activity.mediaPlayer!!.duration) {
                        activity.mediaPlayer!!.seekTo(newPos)
                    } else {
                        activity.mediaPlayer!!.seekTo(activity.mediaPlayer!!.duration)
                    }
                }
            }

            5 -> {
                // A new repository is made on every press and allRecordings is read again, so
                // activity.mode indexes into the current list.
                activity.audioHelper = RecordingRepository()
                val recordingList: MutableList<Recording>? = activity.audioHelper?.allRecordings
                if (recordingList!!.isNotEmpty()) {
                    // The index moves forward with wrap-around. For example, mode 2 with 3
                    // recordings gives (2 + 1) % 3 = 0, the first recording.
                    activity.mode = (activity.mode + 1) % recordingList.size
                    val recording: Recording? = recordingList[activity.mode]
                    activity.recording = recording
                    // The voice changer gets the new path before loadRecording, so its effects
                    // apply to the newly selected file.
                    if (activity.voiceChanger != null) {
                        activity.voiceChanger!!.setPath(recording?.path)
                    }
                    activity.loadRecording(activity.recording!!)
                    FileProvider.getUriForFile(
                        activity,
                        activity.packageName + ".provider",
                        File(recording!!.path)
                    )
                }
            }

            6 -> {
                // Unlike case 5, an existing repository is reused here, and an empty or null list
                // leaves the mode and the recording unchanged.
                if (activity.audioHelper == null) activity.audioHelper = RecordingRepository()
                val recordingList: MutableList<Recording>? = activity.audioHelper?.allRecordings
                if (!recordingList.isNullOrEmpty()) {
                    // step back with wrap-around: ((mode - 1 + size) % size)
                    activity.mode = (activity.mode - 1 + recordingList.size) % recordingList.size
                    // For example, mode 0 with 3 recordings gives (0 - 1 + 3) % 3 = 2, the last
                    // recording.
                    val rec: Recording? = recordingList[activity.mode]
                    activity.recording = rec
                    if (activity.voiceChanger != null) {
                        activity.voiceChanger!!.setPath(rec?.path)
                    }
                    activity.loadRecording(activity.recording!!)
                }
            }

            7 -> {
                // Playback is paused and the progress dialog is shown before the save begins. The
                // result of the save comes back through ActivityResultHandler(activity, 1).
                activity.pausePlayback()
                activity.progressDialog.show()
                val currentTime = Calendar.getInstance().time.time.toString()
                // The name is built from the recording id. For example, id 7 gives
                // "filetrimfile7", and a null recording gives "filetrimfilenull".
                val fileName = "filetrimfile" + activity.recording?.id.toString()
                if (activity.voiceChanger != null) {
                    activity.voiceChanger!!.saveEffect(
                        activity.voiceChanger!!.getPlayingIndex()!!,
                        fileName, ActivityResultHandler(activity, 1)
                    )
                }
                activity.findViewById<TextView>(R.id.tv_speed)
                    .setBackgroundResource(R.drawable.ic_speed)
                activity.findViewById<View>(R.id.bg_speed).visibility = View.GONE
                activity.isVolumeMenuShown = false
                activity.findViewById<ImageView>(R.id.btn_volume)
                    .setImageResource(R.drawable.ic_volume)
                activity.findViewById<View>(R.id.bg_volume).visibility = View.GONE
                activity.isSpeedMenuShown = false
            }

            // This toggles the panel under bg_volume and the btn_volume icon. The open state of
            // that panel is kept in isSpeedMenuShown.
            8 -> if (activity.isSpeedMenuShown) {
                activity.findViewById<ImageView>(R.id.btn_volume)
                    .setImageResource(R.drawable.ic_volume)
                activity.findViewById<View>(R.id.bg_volume).visibility = View.GONE
                activity.isSpeedMenuShown = false
            } else {
                activity.findViewById<ImageView>(R.id.btn_volume)
                    .setImageResource(R.drawable.ic_volume_check)

                activity.findViewById<View>(R.id.bg_volume).visibility = View.VISIBLE
                activity.isSpeedMenuShown = true
            }

            // This toggles the panel under bg_speed and the tv_speed background, with the open
            // state kept in isVolumeMenuShown, which the speed choices clear.
            9 -> if (activity.isVolumeMenuShown) {
                activity.findViewById<TextView>(R.id.tv_speed)
                    .setBackgroundResource(R.drawable.ic_speed)
                activity.findViewById<View>(R.id.bg_speed).visibility = View.GONE
                activity.isVolumeMenuShown = false
            } else {
                activity.findViewById<TextView>(R.id.tv_speed)
                    .setBackgroundResource(R.drawable.ic_speed_check)
                activity.findViewById<View>(R.id.bg_speed).visibility = View.VISIBLE
                activity.isVolumeMenuShown = true
            }

            10 -> {
                activity.setPlaybackSpeed(0.5)
                (activity.binding as ViewFileBinding).speedText.text = "0.5x"
                activity.findViewById<View>(R.id.bg_speed).visibility = View.GONE
                activity.findViewById<TextView>(R.id.tv_speed)
                    .setBackgroundResource(R.drawable.ic_speed)
                activity.isVolumeMenuShown = false
            }

            11 -> {
                activity.setPlaybackSpeed(1.0)
                (activity.binding as ViewFileBinding).speedText.text = "1x"
                activity.findViewById<TextView>(R.id.tv_speed)
                    .setBackgroundResource(R.drawable.ic_speed)
                activity.findViewById<View>(R.id.bg_speed).visibility = View.GONE
                activity.isVolumeMenuShown = false
            }

            else -> {
                // Any index outside 0 to 11 means play or pause. While isStopped is false, a press
                // starts or resumes playback; otherwise it pauses.
                if (!activity.isStopped) {
                    // With no player yet, a new one is built and prepared synchronously on this
                    // thread, and progress updates start once it is set up.
                    if (activity.mediaPlayer == null) {
                        val iconRes = if (AppSettings.isBlueTheme)
                            R.drawable.ic_pause_blue
                        else
                            R.drawable.ic_pause_list

                        (activity.binding as ViewFileBinding).fabPlay.setImageResource(iconRes)
                        activity.mediaPlayer = MediaPlayer()
                        (activity.binding as ViewFileBinding).lottieAnimationView.playAnimation()
                        try {
                            activity.mediaPlayer!!.setDataSource(activity.recording!!.path)
                            activity.mediaPlayer!!.prepare()
                            (activity.binding as ViewFileBinding).seekbar.max =
                                activity.mediaPlayer!!.duration

                            val params: PlaybackParams = activity.mediaPlayer!!.playbackParams

                            // The speed stored on the activity is applied, so a rate chosen before
                            // the first play is used by the new player.
                            params.speed = activity.playbackSpeed.toFloat()
                            activity.mediaPlayer!!.playbackParams = params
                            activity.mediaPlayer!!.setOnPreparedListener { player ->
                                String.format(
                                    Locale.ENGLISH,
                                    "%02d:%02d",
                                    (player.duration / 1000) / 60,
                                    (player.duration / 1000) % 60
                                )
                            }
                        } catch (e: IOException) {
                            // A file that cannot be prepared is logged and told; the player is
                            // released and the screen stays stopped.
                            Log.e("ViewFileActivity", "prepare() failed")
                            activity.mediaPlayer!!.release()
                            // Setting mediaPlayer to null sends the next press back through the
                            // creation branch with a fresh player.
                            activity.mediaPlayer = null
                            (activity.binding as ViewFileBinding).fabPlay.setImageResource(
                                if (AppSettings.isBlueTheme) R.drawable.ic_play_blue else R.drawable.ic_stop_list)
                            (activity.binding as ViewFileBinding).lottieAnimationView.cancelAnimation()
                            Toast.makeText(activity, R.string.error_file, Toast.LENGTH_SHORT).show()
                            return
                        }

                        // On completion, the controls and the progress display are reset to the
                        // start, but the player itself is kept.
                        activity.mediaPlayer!!.setOnCompletionListener { _ ->
                            (activity.binding as ViewFileBinding).fabPlay.setImageResource(R.drawable.ic_play)

                            activity.handler.removeCallbacks(activity.progressUpdater)
                            (activity.binding as ViewFileBinding).lottieAnimationView.setProgress(0f)
                            (activity.binding as ViewFileBinding).seekbar.progress = 0

                            (activity.binding as ViewFileBinding).currentProgressTextView.text = "00:00"

                            // Resetting isStopped to false means the next press takes the resume
                            // branch and calls start() on this same player instead of pausing.
                            activity.isStopped = false
                        }
                        activity.scheduleProgressUpdate()

                        // Keep screen on while playing
                        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    } else {
                        val iconRes = if (AppSettings.isBlueTheme)
                            R.drawable.ic_pause_blue
                        else
                            R.drawable.ic_pause_list

                        (activity.binding as ViewFileBinding).fabPlay.setImageResource(iconRes)
                        // Pending progress callbacks are removed before scheduling again, so only
                        // one progressUpdater chain runs at a time.
                        activity.handler.removeCallbacks(activity.progressUpdater)
                        activity.mediaPlayer!!.start()
                        (activity.binding as ViewFileBinding).lottieAnimationView.playAnimation()
                        activity.scheduleProgressUpdate()
                    }
                } else {
                    activity.pausePlayback()
                }

                // The flag is flipped after either path. The IOException return skips this line,
                // so after a failed prepare isStopped keeps its old value and the next press tries
                // again.
                activity.isStopped = !activity.isStopped
            }
        }
    }
}
