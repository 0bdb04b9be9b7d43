/*
 * Serves two progress sources for the trim screen. SoundFile's decoding progress is throttled and
 * scaled onto the dialog's max. FFmpeg statistics are queued through MainActivity.addCallable as a
 * TaskDispatcher of kind 7.
 */
package app.callbacks

import app.tasks.TaskDispatcher
import audio.SoundFile
import com.arthenica.mobileffmpeg.StatisticsCallback
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import stats.Statistics

/**
 * Progress on the trim screen: of reading the sound file, shown in the loading dialog about every
 * 100 ms (false stops the reading once the dialog is cancelled); and of an FFmpeg run, handed to
 * the main thread for the progress overlay.
 */
class TrimProgressUpdater(private val trim: CutAudioTrim) : SoundFile.ProgressListener, StatisticsCallback {
    override fun reportProgress(fractionComplete: Double): Boolean {
        // Time comes from nanoTime in milliseconds, so clock changes don't affect the throttle.
        // Calls within 100 ms of the last update are skipped. For example, max 100 and fraction
        // 0.42 set the progress to 42.
        val now = System.nanoTime() / 1000000
        if (now - trim.mLoadingLastUpdateTime > 100) {
            trim.progressDialog?.let { it.progress = (it.max * fractionComplete).toInt() }
            trim.mLoadingLastUpdateTime = now
        }
        return trim.mLoadingKeepGoing
    }

    override fun apply(statistics: Statistics) {
        MainActivity.addCallable(TaskDispatcher(7, trim, statistics))
    }
}
