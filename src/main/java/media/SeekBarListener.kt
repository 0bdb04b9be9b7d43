/*
 * Drives one seek bar for one of three targets chosen by type. For ValmeTorActivity it seeks that
 * screen's media and switches its right icon to pause at the end. For an AudioManager it sets a
 * stream volume. For ViewFileActivity it seeks the activity's MediaPlayer, creating the player on
 * demand. For ViewFileActivity, touch start removes the pending progressUpdater from the
 * activity's handler. Each user seek or touch stop then reseeks, rewrites the mm:ss label from the
 * player position and calls scheduleProgressUpdate again.
 */
package media

import android.media.AudioManager
import android.media.MediaPlayer
import android.util.Log
import android.widget.SeekBar
import android.widget.Toast

import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.ValmeTorActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity

import app.utils.AppSettings
import app.viewfile.MediaCompletionListener

import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * type decides what target must be: 1 is a ValmeTorActivity, 2 an AudioManager, any other
 * value a ViewFileActivity. A target of the wrong class throws ClassCastException on the first
 * callback.
 */
class SeekBarListener(private val target: Any, private val type: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (type) {
            1 -> {
                if (fromUser) {
                    (target as ValmeTorActivity).voiceChangerModule?.getDBMedia()?.seekTo(progress)
                }
                val activity = target as ValmeTorActivity
                val l = activity.voiceChangerModule?.getDBMedia()?.duration?.toLong()
                // l is null when voiceChangerModule or its media is null, and the !! then throws.
                // isPlaying and the icon change only when progress equals the duration exactly,
                // for example both 5000.
                if (l!! == progress.toLong()) {
                    activity.isPlaying = true
                    activity.binding.iconRight.run {
                        setImageResource(
                            if (!AppSettings.isBlueTheme) R.drawable.ic_pause else R.drawable.ic_pause_blue
                        )
                    }
                }
            }
            2 -> {
                (target as AudioManager).setStreamVolume(3, progress, 0)
            }
            else -> {
                val activity = target as ViewFileActivity
                if (activity.mediaPlayer != null) {
                    if (fromUser) {
                        activity.mediaPlayer?.seekTo(progress)
                        activity.handler.removeCallbacks(activity.progressUpdater)
                        val minutes = TimeUnit.MILLISECONDS.toMinutes(activity.mediaPlayer!!.currentPosition.toLong())
                        // Seconds are what remains after whole minutes: a position of 125000 ms
                        // gives minutes 2 and seconds 125 - 120 = 5, shown as 02:05.
                        val seconds = TimeUnit.MILLISECONDS.toSeconds(activity.mediaPlayer!!.currentPosition.toLong()) - TimeUnit.MINUTES.toSeconds(minutes)
                        activity.binding.currentProgressTextView.text = java.lang.String.format("%02d:%02d", minutes, seconds)
                        activity.scheduleProgressUpdate()
                    }
                } else if (fromUser) {
                    activity.mediaPlayer = MediaPlayer()
                    try {
                        activity.mediaPlayer?.setDataSource(activity.recording!!.path)
                        activity.mediaPlayer!!.prepare()
                        activity.binding.seekbar.max = activity.mediaPlayer!!.duration
                        activity.mediaPlayer!!.seekTo(progress)
                        activity.mediaPlayer!!.setOnCompletionListener(MediaCompletionListener(activity, 1))
                    } catch (e: IOException) {
                        // A file that cannot be prepared is told and leaves no player behind.
                        Log.e("ViewFileActivity", "prepare() failed")
                        // The player created just above is still held here, so release is reached;
                        // clearing the field lets a later drag try again.
                        activity.mediaPlayer!!.release()
                        activity.mediaPlayer = null
                        Toast.makeText(activity, R.string.error_file, Toast.LENGTH_SHORT).show()
                        return
                    }
                    // These steps run only after a successful prepare, because the early return
                    // above skips them.
                    activity.window.addFlags(128)
                    activity.scheduleProgressUpdate()
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        when (type) {
            1, 2 -> {}
            else -> {
                val activity = target as ViewFileActivity
                if (activity.mediaPlayer != null) {
                    activity.handler.removeCallbacks(activity.progressUpdater)
                }
            }
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (type) {
            // The volume is set again from the final progress when the drag ends, as well as on
            // each change.
            2 -> {
                (target as AudioManager).setStreamVolume(3, seekBar.progress, 0)
            }
            1 -> {}
            else -> {
                val activity = target as ViewFileActivity
                if (activity.mediaPlayer != null) {
                    // The pending progressUpdater is removed before the seek, and
                    // scheduleProgressUpdate queues it again once the label is set.
                    activity.handler.removeCallbacks(activity.progressUpdater)
                    activity.mediaPlayer!!.seekTo(seekBar.progress)
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(activity.mediaPlayer!!.currentPosition.toLong())
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(activity.mediaPlayer!!.currentPosition.toLong()) - TimeUnit.MINUTES.toSeconds(minutes)
                    activity.binding.currentProgressTextView.text = java.lang.String.format("%02d:%02d", minutes, seconds)
                    activity.scheduleProgressUpdate()
                }
            }
        }
    }
}
