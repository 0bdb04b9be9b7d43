package com.dortazo.voicememos.audiorecorder.voice.ui.valmetor

import android.media.MediaMetadataRetriever
import android.os.Looper
import app.recording.RecordingRepository
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Test files: a short tone made by ffmpeg, saved as a recording the app's database knows. */
object SoundFiles {
    fun recording(name: String, seconds: Int = 3): Recording {
        com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.TestRecordings.forgetFileProviderRoots()
        val file = File(RuntimeEnvironment.getApplication().filesDir, "$name.m4a")
        val ffmpeg = ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi",
            "-i", "sine=frequency=440:duration=$seconds", "-c:a", "aac", file.path).inheritIO().start()
        check(ffmpeg.waitFor() == 0)
        playable(file.path, seconds * 1000)
        val recording = Recording(name, file.path, seconds * 1000L, 1_700_000_000_000L, 0, false)
        RecordingRepository().insert(recording, object : app.recording.RecordingIdListener {
            override fun onIdReceived(id: Long) { recording.id = id.toInt() }
            override fun onFailure() = error("not saved")
        })
        return recording
    }

    /** The host's MediaPlayer under Robolectric plays a file it is told the length of. */
    fun playable(path: String, millis: Int) =
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(millis, 0))

    /** Runs the main looper until the condition holds (background work and ffmpeg runs included). */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
