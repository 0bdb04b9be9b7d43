/*
 * Receives the return code of the first FFmpeg run of a cut, calls Config.b(), and passes the code
 * on to a CutAudioExecTask submitted on MainActivity.taskRunner. The stored files, paths, speed
 * and commands go with it, and that task acts only on code 0.
 */
package app.callbacks

import ffmpeg.FfmpegCallback
import com.arthenica.mobileffmpeg.Config
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import java.io.File

class FfmpegResultCallback(
    val secondFile: File,
    val trimScreen: CutAudioTrim,
    val outputPath: String,
    val speed: Float,
    val cutCommand: Array<String>,
    val firstFile: File,
    val extraArgs: Array<String>,
    val speedOutputFile: File
) : FfmpegCallback() {

    override fun onResult(i: Int) {
        Config.b()
        MainActivity.taskRunner.submit(
            CutAudioExecTask(
                i,
                secondFile,
                trimScreen,
                outputPath,
                speed,
                cutCommand,
                firstFile,
                extraArgs,
                speedOutputFile
            )
        )
    }
}
