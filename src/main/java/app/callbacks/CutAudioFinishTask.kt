package app.callbacks

import android.util.Log
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import app.databinding.CutAudioBinding
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import java.io.File
import java.util.concurrent.Callable

/**
 * Last step for flag 0. It drops the speed output file, disables saving, frees the player and
 * inserts the recording.
 */
class CutAudioFinishTask(
    val flag: Int,
    val speedOutputFile: File,
    val trimScreen: CutAudioTrim
) : Callable<Any?> {

    override fun call(): Unit? {
        if (flag == 0) {
            speedOutputFile.delete()
            (trimScreen.binding as CutAudioBinding).ivSave.isEnabled = false
            // The safe calls skip stop and release when no player exists. Setting it to null keeps
            // a released player from being reused.
            trimScreen.mPlayer?.stop()
            trimScreen.mPlayer?.release()
            trimScreen.mPlayer = null
            Log.d("TAG", "cutAudio: xong")
            Log.d("TAG", "outPutPathNew: " + trimScreen.outputPath)

            // The row gets the entered name, points at outputPath, has the new file's length and is
            // stamped with the current time. TrimResultCallback with action 1 handles the insert
            // result.
            val recording = Recording(
                trimScreen.recordingName,
                trimScreen.outputPath,
                trimScreen.totalDuration,
                System.currentTimeMillis(),
                0,
                false
            )

            trimScreen.recordingRepository?.insert(
                recording
            ,   TrimResultCallback(
            trimScreen,
            recording,
            1))
        }
        return null
    }
}
