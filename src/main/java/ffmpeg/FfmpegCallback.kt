/*
 * Implements both ffmpeg callback interfaces in one open class; the empty onResult is the default
 * that a subclass overrides to act on the return code.
 */
package ffmpeg

import android.util.Log
import com.arthenica.mobileffmpeg.ExecuteCallback
import com.arthenica.mobileffmpeg.LogCallback

/**
 * The app's FFmpeg callback: subclasses are told a run's return code (onResult); installed as
 * Config.c, it writes each line ffmpeg prints to the log.
 */
open class FfmpegCallback : ExecuteCallback, LogCallback {
    override fun onResult(returnCode: Int) {}

    override fun apply(message: String) {
        Log.d("ffmpeg", message)
    }
}
