/*
 * Queues the FFmpeg completion as a task through MainActivity.addCallable, so the trim screen
 * handles it there. Every kind but 11 takes the CutAudioFinishTask path. Only kind 11 uses name,
 * which defaults to empty.
 */
package app.tasks

import app.callbacks.CutAudioFinishTask
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import ffmpeg.FfmpegCallback
import java.io.File

/**
 * The end of the trim screen's last FFmpeg run, handed on to the main thread with its return code:
 * kind 11 (a single cut) to CutResultTask, 12 (the speed step after a removal) to CutAudioFinishTask.
 */
class TaskCallback(
    private val kind: Int,
    private val file: File,
    private val trim: CutAudioTrim,
    private val name: String = ""
) : FfmpegCallback() {
    override fun onResult(returnCode: Int) {
        when (kind) {
            // The return code passes on unread; the task decides what counts as success.
            11 -> MainActivity.addCallable(CutResultTask(returnCode, file, trim, name))
            else -> MainActivity.addCallable(CutAudioFinishTask(returnCode, file, trim))
        }
    }
}
