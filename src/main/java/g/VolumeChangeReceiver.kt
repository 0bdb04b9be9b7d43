/*
 * On any broadcast it is registered for, it ignores the intent's content, asks AudioManager for
 * the music stream's current volume and moves the player's bar there.
 */
package g

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.widget.SeekBar
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity

/** Keeps the player's volume bar on the music stream's volume when it changes elsewhere. */
class VolumeChangeReceiver(private val activity: ViewFileActivity, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The raw stream index becomes the progress, so the bar's maximum must equal that stream's
        // maximum volume for positions to line up.
        activity.findViewById<SeekBar>(R.id.seekbar_volume).progress =
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }
}
