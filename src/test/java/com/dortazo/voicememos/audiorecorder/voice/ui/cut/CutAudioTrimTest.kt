/*
 * Drives the CutAudioTrim activity with real WAV files made by the ffmpeg and ffprobe command-line
 * tools, which must be on the PATH. Each test makes a file, registers its length with
 * ShadowMediaPlayer, opens the activity with the file in a Recording extra and pumps the main
 * looper while background work finishes. Saves go through the name dialog and are checked against
 * the new RecordingRepository row and the length ffprobe measures.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.cut

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import app.recording.RecordingRepository
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.SoundFiles
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/** Robolectric's player has no playback speed; this one keeps what it is given. */
@Implements(MediaPlayer::class)
class SpeedMediaPlayer : ShadowMediaPlayer() {
    /**
     * Starts from default params, so a getter called before any setter still returns an object.
     */
    private var params = PlaybackParams()

    @Implementation
    protected fun getPlaybackParams() = params

    @Implementation
    protected fun setPlaybackParams(params: PlaybackParams) {
        this.params = params
    }
}

/** The trim screen on a sound that ffmpeg makes: a 440 Hz tone, then silence. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SpeedMediaPlayer::class])
class CutAudioTrimTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun ffmpeg(vararg args: String): String {
        // Error output is merged into standard output, so a failing command's message becomes the
        // assertion text.
        val process = ProcessBuilder(*args).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        // The whole output is read before waitFor, so a full pipe can't block the process.
        assertEquals(output, 0, process.waitFor())
        return output.trim()
    }

    /** toneSeconds of tone, then silence up to seconds. */
    private fun sound(seconds: Int = 5, toneSeconds: Int = 3, name: String = "sound-$seconds.wav"): File {
        val file = File(app.cacheDir, name)
        // Mono at 8000 Hz; apad pads with silence up to seconds, so the default file holds 3 s of
        // tone and then 2 s of silence.
        ffmpeg("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=f=440:d=$toneSeconds,apad=whole_dur=$seconds", "-ac", "1", "-ar", "8000", file.path)
        // Registers this path with a duration of seconds * 1000 ms and a preparation delay of 0,
        // so the shadowed player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(seconds * 1000, 0))
        return file
    }

    private fun lengthMs(file: File) =
        (ffmpeg("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.path).toDouble() * 1000).toLong()

    private fun waitFor(done: () -> Boolean) {
        // A 30-second real-time limit. Each pass runs 100 ms of looper time, then sleeps 5 ms so
        // background threads can make progress.
        val end = System.currentTimeMillis() + 30000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    private fun open(file: File, lengthMs: Long = 5000): CutAudioTrim {
        val intent = Intent(app, CutAudioTrim::class.java)
            .putExtra("recordingModel", Recording("sound", file.path, lengthMs, 0, 0, false))
            .putExtra("path_voice", file.path)
        return Robolectric.buildActivity(CutAudioTrim::class.java, intent).setup().get()
    }

    private fun openLoaded(file: File, lengthMs: Long = 5000) = open(file, lengthMs).also { trim -> waitFor { trim.binding.waveform.isInitialized } }

    private fun click(view: android.view.View) {
        // Looper time is run both before and after the click, so delayed work on either side of it
        // happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the text of customToastMessage in the latest toast's view; null if there is no toast
     * or no such view.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.customToastMessage)?.text?.toString()

    /** Save, then the name in the name dialog; the dialog is returned. */
    private fun save(trim: CutAudioTrim, name: String): Dialog {
        click(trim.binding.ivSave)
        return ShadowDialog.getLatestDialog().also { name(it, name) }
    }

    private fun name(dialog: Dialog, name: String) {
        dialog.findViewById<EditText>(R.id.edt_name).setText(name)
        dialog.findViewById<TextView>(R.id.tv_convert).performClick()
    }

    /**
     * single throws unless exactly one recording has this name, so a duplicate row fails the test.
     */
    private fun newRow(name: String) = RecordingRepository().allRecordings.single { it.name == name }

    @Test
    fun openingShowsTheLoadingDialogThenTheFilesLevelsAndTheSelectionFromOneSecondToTheEnd() {
        val trim = open(sound())
        assertTrue(ShadowDialog.getLatestDialog() is ProgressDialog)
        waitFor { trim.binding.waveform.isInitialized }
        assertFalse(trim.progressDialog!!.isShowing)
        val gains = trim.binding.waveform.soundFile.frameGains
        // 200 gains for 5 s means 40 frames a second: frame 60 at 1.5 s lies in the tone and frame
        // 180 at 4.5 s in the silence.
        assertEquals(200, gains.size)
        assertTrue(gains[60] > 1000)
        assertTrue(gains[180] < 10)
        assertEquals(trim.binding.waveform.secondsToPixels(1.0), trim.mStartPos)
        assertEquals(trim.mMaxPos, trim.mEndPos)
        // The end label is waited for, since it can be filled in after the waveform is ready.
        waitFor { trim.binding.tvTimeEnd.text.toString() == "00:05" }
        assertEquals("00:01", trim.binding.tvTimeStart.text.toString())
        assertEquals("00:04", trim.binding.tvLength.text.toString())
    }

    @Test
    fun thePlayButtonPlaysTheSelectionAndPausesIt() {
        val trim = openLoaded(sound())
        val player = trim.mPlayer!!
        click(trim.binding.ivStartPause)
        assertTrue(player.isPlaying)
        click(trim.binding.ivLeftTassel)
        // The left marker seeks to the selection start at 1 s; after playback resumes, the right
        // marker seeks to mPlayEndPos.
        assertEquals(1000, player.currentPosition)
        click(trim.binding.ivStartPause)
        assertFalse(player.isPlaying)
        click(trim.binding.ivStartPause)
        click(trim.binding.ivRightTassel)
        assertEquals(trim.mPlayEndPos, player.currentPosition)
    }

    @Test
    fun aDraggedMarkerFollowsTheFingerAndTheNudgesMoveItBySeconds() {
        val trim = openLoaded(sound())
        val second = trim.binding.waveform.secondsToPixels(1.0)
        val marker = trim.binding.startmarker
        val time = SystemClock.uptimeMillis()
        marker.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, 10f, 0))
        marker.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100f + second, 10f, 0))
        marker.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100f + second, 10f, 0))
        // The start marker sat at 1 s, and a drag of one second's width leaves it at 2 s.
        assertEquals(2 * second, trim.mStartPos)
        click(trim.binding.ivReducedEnd)
        assertEquals(trim.mMaxPos - second, trim.mEndPos)
        click(trim.binding.ivIncreaseEnd)
        assertEquals(trim.mMaxPos, trim.mEndPos)
        click(trim.binding.ivReload)
        assertEquals(second, trim.mStartPos)

        val waveform = trim.binding.waveform
        val offset = trim.mOffset
        // Dragging 100 px to the left must raise the offset by 100.
        waveform.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300f, 10f, 0))
        waveform.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 200f, 10f, 0))
        assertEquals(offset + 100, trim.mOffset)
        val zoom = waveform.zoomLevel
        pinch(waveform)
        assertEquals(zoom - 1, waveform.zoomLevel)
        // Closing the fingers lowers the zoom by one step, which halves pixel positions, so the
        // start at 1 s becomes second / 2.
        assertEquals(second / 2, trim.mStartPos)
    }

    /** Two fingers move together on the view. */
    private fun pinch(view: android.view.View) {
        val time = SystemClock.uptimeMillis()
        val ids = Array(2) { MotionEvent.PointerProperties().apply { id = it } }
        fun event(action: Int, count: Int, gap: Float, at: Long) = MotionEvent.obtain(time, time + at, action, count, ids,
            Array(2) { MotionEvent.PointerCoords().apply { x = 300f + (if (it == 0) -gap else gap); y = 50f } }, 0, 0, 1f, 1f, 0, 0, 0, 0)
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 300f, 0))
        // The second finger goes down at pointer index 1; each move then brings both fingers 20 px
        // closer to x 300.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 300f, 10))
        for (step in 1..3) view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 2, 300f - 20 * step, 10L + 10 * step))
    }

    @Test
    fun inARecordingOverAnHourTheEndMarkerMovesForwardBeforeTheHour() {
        // 3700 s of audio, just over an hour, with 1 s of tone; the recording length is passed in
        // ms to match.
        val trim = openLoaded(sound(3700, 1), 3700_000)
        trim.mEndPos = trim.binding.waveform.secondsToPixels(1800.0)
        click(trim.binding.ivIncreaseEnd)
        // Even in an hour-long file the increase nudge adds exactly one second.
        assertEquals(trim.binding.waveform.secondsToPixels(1801.0), trim.mEndPos)
    }

    @Test
    fun theSpeedAndTheModeButtonsSetWhatTheCutWillDo() {
        val trim = openLoaded(sound())
        click(trim.binding.btnSpeed)
        click(trim.binding.tv15x)
        assertEquals(1.5, trim.activeSpeed, 0.0)
        assertEquals("1.5x", trim.binding.btnSpeed.text.toString())
        click(trim.binding.tvRemove)
        assertFalse(trim.cutMode)
    }

    @Test
    fun savingKeepsTheSelectionInANewRecordingAndShowsIt() {
        val trim = openLoaded(sound())
        // This name must be refused with the invalid_name toast while the dialog stays open.
        val dialog = save(trim, "bad name!")
        assertEquals(app.getString(R.string.invalid_name), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        name(dialog, "kept")
        waitFor { shadowOf(trim).nextStartedActivity?.let { next -> assertEquals(CutViewActivityYakin::class.java.name, next.component!!.className); true } ?: false }
        val row = newRow("kept")
        // Keep mode saves the selection from 1 s to 5 s, so 4000 ms within 100.
        assertEquals(4000.0, lengthMs(File(row.path)).toDouble(), 100.0)
        assertEquals(4000.0, row.length.toDouble(), 100.0)
        assertTrue(trim.isFinishing)
        assertEquals(android.view.View.VISIBLE, trim.binding.linProgress.visibility)
        val percent = trim.binding.progressBar.progress
        // While the screen finishes, the progress text joins the Converting label, the bar's value
        // and a percent sign.
        assertTrue(percent in 90..100)
        assertEquals(app.getString(R.string.Converting) + percent + "%", trim.binding.txt.text.toString())
    }

    @Test
    fun theNameDialogRefusesAnEmptyNameAndOneThatARecordingHasAndStaysOpen() {
        // The row saved here is named Taken; the name taken must still be refused, so the check
        // ignores case.
        val taken = SoundFiles.saved(Recording("Taken", File(app.cacheDir, "Taken.m4a").path, 1000, 1, 0, false))
        val trim = openLoaded(sound())
        val dialog = save(trim, "  ")
        assertEquals(app.getString(R.string.data_empty), ShadowToast.getTextOfLatestToast())
        name(dialog, "taken")
        assertEquals(app.getString(R.string.had_file_title), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        // The refused names must add no row, so only the saved row remains.
        assertEquals(listOf(taken.path), RecordingRepository().allRecordings.map { it.path })
    }

    @Test
    fun savingInKeepModeAtAnotherSpeedKeepsTheWholeSelection() {
        val trim = openLoaded(sound())
        click(trim.binding.tv20x)
        save(trim, "fast")
        waitFor { trim.isFinishing }
        val row = newRow("fast")
        // At 2x the 4 s selection lasts 2000 ms in both the file and the row.
        assertEquals(2000.0, lengthMs(File(row.path)).toDouble(), 100.0)
        assertEquals(2000.0, row.length.toDouble(), 100.0)
    }

    @Test
    fun savingInRemoveModeJoinsWhatIsLeftAtTheChosenSpeed() {
        val trim = openLoaded(sound())
        click(trim.binding.tvRemove)
        click(trim.binding.tv20x)
        // Remove mode cuts 1 s to 3 s from the 5 s file, which leaves 3 s; at 2x that becomes 1500
        // ms.
        trim.mEndPos = trim.binding.waveform.secondsToPixels(3.0)
        save(trim, "removed")
        waitFor { trim.isFinishing }
        val row = newRow("removed")
        assertEquals(1500.0, lengthMs(File(row.path)).toDouble(), 100.0)
        assertEquals(1500.0, row.length.toDouble(), 100.0)
    }

    @Test
    fun cancellingAConversionRemovesItsOutput() {
        // 600 s of tone makes the conversion take long enough to be cancelled partway.
        val trim = openLoaded(sound(600, 600, "long.wav"), 600_000)
        save(trim, "cancelled")
        click(trim.binding.tvCancel)
        waitFor { toast() == app.getString(R.string.Cannot_convert_file) }
        // After cancelling, the partial output must be gone and no row saved.
        assertFalse(File(trim.outputPath).exists())
        assertTrue(RecordingRepository().allRecordings.none { it.name == "cancelled" })
    }

    @Test
    fun aFileThatCannotBeReadGivesTheErrorAlert() {
        val file = File(app.cacheDir, "text.wav").apply { writeText("no sound") }
        val trim = open(file)
        // ProgressDialog extends AlertDialog, so it is excluded in order to wait for the error
        // alert itself.
        waitFor { ShadowDialog.getLatestDialog().let { it is AlertDialog && it !is ProgressDialog } }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.read_error), shadowOf(alert).message.toString())
        click(alert.getButton(Dialog.BUTTON_POSITIVE))
        assertTrue(trim.isFinishing)
    }
}
