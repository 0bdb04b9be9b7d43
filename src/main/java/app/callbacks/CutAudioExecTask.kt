/*
 * Second step of the cut chain, run by FfmpegResultCallback with the previous FFmpeg return code
 * as flag. Only flag 0, which mobile-ffmpeg uses for success, goes on. The output path and speed
 * are then stored on the screen, and cmd is started asynchronously with FirebaseFetchContinuation,
 * which holds the files and extraArgs for what follows.
 */
package app.callbacks

import android.util.Log
import fetch.FirebaseFetchContinuation
import com.arthenica.mobileffmpeg.FFmpeg as FfmpegExecutor
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import app.utils.AppHelper
import java.io.File
import java.util.concurrent.Callable

class CutAudioExecTask(
    val flag: Int,
    val file2: File,
    val trimScreen: CutAudioTrim,
    val outPut: String,
    val speed: Float,
    val cmd: Array<String>,
    val file1: File,
    val extraArgs: Array<String>,
    val fileOutPutSpeed: File
) : Callable<Any?> {

    override fun call(): Void? {
        if (flag == 0) {
            Log.d("TAG", "apply: " + file2.path)
            trimScreen.outputPath = outPut
            // toInt truncates, so a speed of 1.5 is stored as 1.
            trimScreen.speedValue = speed.toInt()
            try {
                FfmpegExecutor.executeAsync(
                    cmd, FirebaseFetchContinuation(
                        trimScreen,
                        file1,
                        file2,
                        extraArgs, fileOutPutSpeed
                    )
                )
            } catch (e: Exception) {
                AppHelper.showCustomToast(
                    trimScreen, trimScreen.getString(R.string.Cannot_convert_file)
                )
            }
        }
        return null
    }

}
