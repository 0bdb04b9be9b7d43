/*
 * Prepares and starts an FFmpeg run for the trim screen when flag is 0. Playback is paused,
 * Config.b is set to a TrimProgressUpdater for the screen, file1 and file2 are deleted, and cmd is
 * started asynchronously with a TaskCallback. Other flags do nothing, and call always returns
 * null.
 */
package app.callbacks

import com.arthenica.mobileffmpeg.FFmpeg as FfmpegExecutor
import app.tasks.TaskCallback
import com.arthenica.mobileffmpeg.Config
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import app.utils.AppHelper
import java.io.File
import java.util.concurrent.Callable

class CutAudioCleanupTask(
    val flag: Int,
    val trimScreen: CutAudioTrim,
    val file1: File,
    val file2: File,
    val cmd: Array<String>,
    val fileOutPutSpeed: File
) : Callable<Any?> {

    override fun call(): Void? {
        if (flag == 0) {
            trimScreen.pausePlayback()
            try {
                // A failure here only shows a toast; the deletes and the FFmpeg run below still go
                // ahead.
                Config.b = TrimProgressUpdater(trimScreen)
            } catch (e: java.lang.Exception) {
                AppHelper.showCustomToast(
                    trimScreen, trimScreen.getString(R.string.Cannot_convert_file)
                )
            }
            file1.delete()
            file2.delete()

            // The run's handle is kept in trimScreen.executionId, for the cancel button, and TaskCallback receives 12 and
            // fileOutPutSpeed.
            trimScreen.executionId = FfmpegExecutor.executeAsync( cmd, TaskCallback(
                12, fileOutPutSpeed, trimScreen
            ))
        }
        return null
    }
}
