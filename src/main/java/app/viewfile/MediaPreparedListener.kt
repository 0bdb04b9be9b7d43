/*
 * Sets the player's seek bar maximum once the MediaPlayer is prepared, so seek bar progress and
 * player positions share millisecond units.
 */
package app.viewfile

import android.media.MediaPlayer
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity

/** The player's next/previous recording is ready: the seek bar spans its duration in ms. */
class MediaPreparedListener(private val activity: ViewFileActivity, private val kind: Int) :
    MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        activity.binding.seekbar.max = player.duration
    }
}
