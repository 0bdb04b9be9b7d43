/*
 * Starts the first FFmpeg step of a cut when flag is 0: ffmpegArgs runs asynchronously, and
 * FfmpegResultCallback receives its return code and carries the remaining arguments on to the next
 * step. Any other flag only logs. call returns null at once, without waiting for FFmpeg.
 */
package app.callbacks

import android.util.Log
import com.arthenica.mobileffmpeg.FFmpeg as FfmpegExecutor
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import java.io.File
import java.util.concurrent.Callable

class CutAudioCallable(
    val flag: Int,
    val inputFile: File,
    val ffmpegArgs: Array<String>,
    val secondFile: File,
    val trimScreen: CutAudioTrim,
    val outputPath: String,
    val speed: Float,
    val cutCommand: Array<String>,
    val extraArgs: Array<String>,
    val speedOutputFile: File
) : Callable<Any?> {

    override fun call(): Void? {
        Log.d("TAG", "cutAudio: 12345")
        if (flag == 0) {
            Log.d("TAG", "apply: " + this.inputFile.path)
            val callback = FfmpegResultCallback(
                secondFile,
                trimScreen,
                outputPath,
                speed,
                cutCommand,
                inputFile,
                extraArgs,
                speedOutputFile
            )
            // inputFile is handed on in the callback's firstFile slot.
            FfmpegExecutor.executeAsync(ffmpegArgs, callback)
        } else {
            Log.d("TAG", "cutAudio: 1234")
        }
        return null
    }
}
