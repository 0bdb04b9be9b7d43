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
            (trimScreen.binding as CutAudioBinding).saveButton.isEnabled = false
            // The safe calls skip stop and release when no player exists. Setting it to null keeps
            // a released player from being reused.
            trimScreen.player?.stop()
            trimScreen.player?.release()
            trimScreen.player = null
            Log.d("TAG", "cutAudio: xong")
            Log.d("TAG", "outPutPathNew: " + trimScreen.outputPath)

            // The row keeps the screen's recording id and name, points at outputPath and is
            // stamped with the current time. RenameListener with action 1 handles the insert
            // result.
            val recording = Recording(
                trimScreen.recordingId,
                trimScreen.outputPath,
                trimScreen.recordingName,
                System.currentTimeMillis(),
                0,
                false
            )

            trimScreen.recordingRepository?.insert(
                recording
            ,   RenameListener(
            trimScreen,
            recording,
            1))
        }
        return null
    }
}
