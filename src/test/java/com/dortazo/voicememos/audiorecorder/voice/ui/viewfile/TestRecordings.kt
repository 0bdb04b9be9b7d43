/*
 * Each saved recording is 4000 ms long both in its row and to the shadow player, whatever the file
 * actually holds. all() reads the rows back through the app's injected repository.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.viewfile

import org.robolectric.RuntimeEnvironment
import com.dortazo.voicememos.audiorecorder.voice.MyApp
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.SoundFiles
import java.io.File

/** Saved recordings for the screens' tests: a file each, known to the host's player, in the app's database. */
object TestRecordings {
    /** A 4 s recording; with sound, a real 1 s tone made by ffmpeg (the voice changer renders it). */
    fun save(name: String, timeAdded: Long, sound: Boolean = false): Recording {
        // Cleared for the same reason as in SoundFiles.recording: share URIs must resolve into
        // this test's files folder.
        SoundFiles.forgetFileProviderRoots()
        val file = if (sound) {
            SoundFiles.tone(name, 1)
        } else {
            // Without sound the file is 64 zero bytes. That is enough for it to exist and have a
            // size. It plays only because its length is registered on the next line.
            File(RuntimeEnvironment.getApplication().filesDir, "$name.m4a").apply { writeBytes(ByteArray(64)) }
        }
        SoundFiles.playable(file.path, 4000)
        return SoundFiles.saved(Recording(name, file.path, 4000, timeAdded, 0, false))
    }

    fun all(): List<Recording> = MyApp.appComponent.recordingRepository().allRecordings
}
