package com.dortazo.voicememos.audiorecorder.voice.ui.viewfile

import android.os.Looper
import androidx.core.content.FileProvider
import org.robolectric.RuntimeEnvironment
import app.recording.RecordingIdListener
import com.dortazo.voicememos.audiorecorder.voice.MyApp
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Saved recordings for the screens' tests: a file each, known to the host's player, in the app's database. */
object TestRecordings {
    /** A 4 s recording; with sound, a real 1 s tone made by ffmpeg (the voice changer renders it). */
    fun save(name: String, timeAdded: Long, sound: Boolean = false): Recording {
        val app = RuntimeEnvironment.getApplication()
        forgetFileProviderRoots()
        val file = File(app.filesDir, "$name.m4a")
        if (sound) {
            ProcessBuilder("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=1", file.path)
                .inheritIO().start().waitFor()
        } else {
            file.writeBytes(ByteArray(64))
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(4000, 0))
        val recording = Recording(name, file.path, 4000, timeAdded, 0, false)
        MyApp.appComponent.recordingRepository().deleteRecording(recording, object : RecordingIdListener {
            override fun onIdReceived(id: Long) {
                recording.id = id.toInt()
            }

            override fun onFailure() = fail("not saved")
        })
        return recording
    }

    /** FileProvider keeps its roots from the first test; each test has its own files folder. */
    fun forgetFileProviderRoots() =
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }

    fun all(): List<Recording> = MyApp.appComponent.recordingRepository().allRecordings

    /** Runs the main looper until the condition holds; work on other threads (rename, ffmpeg) gets up to 10 s. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
