/*
 * Runs the blocking steps of opening a file for trimming on its own thread. It decodes through
 * SoundFile.create, which reports to the listener, then prepares a MediaPlayer on the same path.
 * The results are stored on the screen's fields and the next step is posted to its handler, and
 * any exception is posted as TrimDispatchRunnable instead.
 */
package app.callbacks

import android.media.MediaPlayer
import audio.SoundFile
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim

/**
 * The app's worker thread. Kind 1 reads the
 * trim screen's sound file and prepares its player, then hands the file to the screen on the main
 * thread, or the error.
 */
class SoundFileLoadThread(private val kind: Int, private val trim: CutAudioTrim, private val listener: SoundFile.ProgressListener) : Thread() {
    override fun run() {
        try {
            val soundFile = SoundFile.create(trim.mFile.path, listener)
            trim.progressDialog?.dismiss()
            if (soundFile == null) {
                // The loading dialog was cancelled.
                if (trim.mFinishActivity) trim.runOnUiThread { trim.finish() }
                return
            }
            trim.mSoundFile = soundFile
            trim.mPlayer = MediaPlayer().apply {
                setDataSource(trim.mFile.path)
                prepare()
            }
            // handler must be set before the thread starts, since !! throws otherwise.
            trim.handler!!.post(CutAudioOpenTask(trim, 6))
        } catch (e: Exception) {
            trim.progressDialog?.dismiss()
            trim.handler!!.post(TrimDispatchRunnable(0, trim, e))
        }
    }
}
