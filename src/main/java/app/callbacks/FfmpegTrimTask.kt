/*
 * Starts an FFmpeg trim as a Callable, but only when trimMode is 0. It shows progress on the trim
 * activity and installs a progress updater into FFmpeg's config. It then launches the command
 * asynchronously with a completion callback that carries the output file and name. The returned
 * execution id is stored on the activity so the cancel action in TrimClickListener can stop that
 * run.
 */
package app.callbacks

import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import app.utils.AppHelper
import app.tasks.TaskCallback as TrimJob
import com.arthenica.mobileffmpeg.FFmpeg as FfmpegExecutor
import java.io.File
import java.util.concurrent.Callable

class FfmpegTrimTask(
    val trimMode: Int,
    val trimActivity: CutAudioTrim,
    val ffmpegArgs: Array<String>,
    val outputFile: File,
    val outputName: String
) : Callable<Unit> {

    override fun call() {
        val activity = trimActivity
        val file: File = outputFile
        val name: String = outputName

        val mode: Int = trimMode
        // Any mode other than 0 returns without showing progress or starting FFmpeg.
        if (mode == 0) {
            activity.showProgress()
            try {
                // If installing the updater throws, only a toast is shown, and the command is
                // still started below.
                com.arthenica.mobileffmpeg.Config.b =
                    TrimProgressUpdater(activity)
            } catch (e: Exception) {
                AppHelper.showCustomToast(activity, activity.getString(R.string.Cannot_convert_file))
            }
            val job = TrimJob(11, file, activity, name)
            activity.executionId = FfmpegExecutor.executeAsync(ffmpegArgs, job)
        }
    }
}
