/*
 * Robolectric tests for the screen shown after a recording is saved. The screen must show the
 * recording's name, length, date, size and format, and each button must start its own screen.
 * Every recording comes from SoundFiles.recording, which writes a real 3 s tone, tells the shadow
 * player its length and stores it in the database, so the screen reads actual file data. The trim
 * tests wait on the main looper, because the file for the trim screen is rendered off the main
 * thread.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.success

import android.content.Intent
import android.view.View
import app.utils.FormatHelper
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin
import com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder.RecorderFragment
import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.SoundFiles
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SavedSuccessActivtiyTest {
    /**
     * Runs the activity through create, start and resume with the recording under "DATA_RECORD".
     * The fromEffects value goes in as the "FROM_RECORD_EFFECT" extra.
     */
    private fun open(fromEffects: Boolean): SavedSuccessActivtiy {
        val memo = SoundFiles.recording("memo")
        val intent = Intent().putExtra("DATA_RECORD", memo).putExtra("FROM_RECORD_EFFECT", fromEffects)
        return Robolectric.buildActivity(SavedSuccessActivtiy::class.java, intent).setup().get()
    }

    /**
     * Clicks the view and then takes the next intent the activity started. Taking it removes it
     * from the shadow's queue, so each call sees only the intent from its own click.
     */
    private fun SavedSuccessActivtiy.opens(view: View): Intent {
        view.performClick()
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun showsTheFileAndEachButtonOpensItsScreen() {
        val saved = open(fromEffects = true)
        val binding = saved.binding
        assertEquals("memo", binding.tvFileName.text.toString())
        // A 3 s recording is stored as 3000 ms, which the screen shows as "00:03".
        assertEquals("00:03", binding.tvFileLength.text.toString())
        // Expected through the same FormatHelper call on the timeAdded value that
        // SoundFiles.recording stores, so the check holds in any locale or time zone.
        assertEquals(FormatHelper.formatDate(1_700_000_000_000L), binding.tvDateAdded.text.toString())
        assertEquals(FormatHelper.formatSize(File(saved.recording!!.path).length()), binding.tvFileSize.text.toString())
        assertEquals("m4a", binding.tvFormat.text.toString())

        assertEquals(ViewFileActivity::class.java.name, saved.opens(binding.layout1).component!!.className)
        assertEquals(RecorderFragment::class.java.name, saved.opens(binding.btnRecorder).component!!.className)
        assertEquals(FileViewFragmentYakin::class.java.name, saved.opens(binding.btnList).component!!.className)
        // The send intent is not started directly; it is carried inside the started intent under
        // EXTRA_INTENT.
        val share = saved.opens(binding.btnShare).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("audio/mp4", share.type)
        // Home is clicked last because it finishes the activity, which the next line checks.
        assertEquals(MainActivity::class.java.name, saved.opens(binding.imgHome).component!!.className)
        assertTrue(saved.isFinishing)
    }

    @Test
    fun trimRendersTheFileForTheTrimScreen() {
        val saved = open(fromEffects = false)
        saved.binding.btnTrim.performClick()
        // The rendering runs in the background, so the test polls until the start-for-result is
        // queued. Peeking leaves the intent in the queue for the next line.
        SoundFiles.waitUntil { shadowOf(saved).peekNextStartedActivityForResult() != null }
        val trim = shadowOf(saved).nextStartedActivityForResult.intent
        assertEquals(CutAudioTrim::class.java.name, trim.component!!.className)
        assertTrue(File(trim.getStringExtra("path_voice")!!).length() > 0)
        // The trim intent carries FROM_RECORD_EFFECT as true even though this screen was opened
        // with false.
        assertTrue(trim.getBooleanExtra("FROM_RECORD_EFFECT", false))
    }

    @Test
    fun trimOfAFileThatCannotBePlayedSaysSoAndWaitsForNothing() {
        // The file is never written and no media info is registered for its path, so the shadow
        // player cannot open it. No FROM_RECORD_EFFECT extra is given.
        val gone = Recording("gone", File(RuntimeEnvironment.getApplication().filesDir, "gone.m4a").path, 3000, 1L, 0, false)
        val saved = Robolectric.buildActivity(SavedSuccessActivtiy::class.java, Intent().putExtra("DATA_RECORD", gone)).setup().get()
        saved.binding.btnTrim.performClick()
        assertEquals(saved.getString(R.string.error_file), ShadowToast.getTextOfLatestToast())
        // No background render was started, so no progress dialog is left showing.
        assertFalse(saved.progressDialog.isShowing)
    }
}
