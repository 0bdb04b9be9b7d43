/*
 * Builds the audio fixtures that the screen tests share. recording() keeps a fixed order. It first
 * clears FileProvider's cached roots, then has ffmpeg write a real tone. Next it registers the
 * tone's length with the shadow MediaPlayer, and last it inserts the row through the repository so
 * the row gets an id. waitUntil lets a test wait for background work by sleeping and draining the
 * main looper in turn, up to a deadline.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.valmetor

import android.os.Looper
import androidx.core.content.FileProvider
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
        // Cleared before the file is made, so any content URI built later points into this test's
        // files folder.
        forgetFileProviderRoots()
        val file = tone(name, seconds)
        // 3 s becomes 3000 ms, the same length the Recording row is given, so the shadow player
        // and the database agree.
        playable(file.path, seconds * 1000)
        return saved(Recording(name, file.path, seconds * 1000L, 1_700_000_000_000L, 0, false))
    }

    /** A real tone of the given seconds in the app's files folder, made by ffmpeg. */
    fun tone(name: String, seconds: Int): File = tone(File(RuntimeEnvironment.getApplication().filesDir, "$name.m4a"), seconds)

    /** A real AAC tone of the given seconds in this file, made by ffmpeg. */
    fun tone(file: File, seconds: Int): File {
        // "-y" overwrites a file left by an earlier call with the same name. The lavfi sine source
        // makes a 440 Hz tone. inheritIO sends ffmpeg's error output to the test console. The
        // ffmpeg executable must be on the host's PATH.
        val ffmpeg = ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi",
            "-i", "sine=frequency=440:duration=$seconds", "-c:a", "aac", file.path).inheritIO().start()
        // A non-zero exit fails the test here, not later with an empty or missing file.
        check(ffmpeg.waitFor() == 0)
        return file
    }

    /** Saves the recording through the app's repository and gives it the id it got. */
    fun saved(recording: Recording): Recording {
        RecordingRepository().insert(recording, object : app.recording.RecordingIdListener {
            // The listener writes the new id into the same object that saved() returns.
            override fun onIdReceived(id: Long) { recording.id = id.toInt() }
            // error() throws IllegalStateException, so a failed insert fails the test.
            override fun onFailure() = error("not saved")
        })
        return recording
    }

    /** The host's MediaPlayer under Robolectric plays a file it is told the length of. */
    fun playable(path: String, millis: Int) =
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(millis, 0))

    /** FileProvider keeps its roots from the first test; each test has its own files folder. */
    fun forgetFileProviderRoots() =
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }

    /** Runs the main looper until the condition holds (background work and ffmpeg runs included). */
    fun waitUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
        // The deadline is wall-clock time and defaults to 30 s. On timeout, check() throws with
        // "timed out".
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // The sleep gives background threads time to work. Robolectric's main looper runs
            // posted work only when idled, so the idle call then runs whatever those threads
            // posted.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
