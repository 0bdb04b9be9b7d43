/*
 * Exercises the settings screen's rows under Robolectric. Each test builds the screen fresh and
 * taps through a helper that lets one second of fake time pass, well beyond the 300 ms tap guard.
 * It then checks the intent, dialog, toast or stored preference that the tap produced. Two tests
 * reach into the recorder. The format picked in the dialog must show on its row and set the
 * extension of a new RecordingService file path. The noise switch must survive reopening and move
 * the recorder's audio source from MIC to VOICE_COMMUNICATION.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.main.settings

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.MediaRecorder
import android.os.Looper
import android.view.View
import app.utils.AudioFormatHelper
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.language.LanguageActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder.RecordingService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import privacy.PrivacyPolicyHelper

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    /**
     * Passing time after setup runs the screen's posted startup work before any tap.
     */
    private fun open(): SettingsFragment =
        Robolectric.buildActivity(SettingsFragment::class.java).setup().get().also { pass() }

    /** The rows drop taps within 300 ms of the last one: let the fake clock pass. */
    private fun pass() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun tap(view: View) {
        view.performClick()
        pass()
    }

    @Test
    fun shareSendsTheStoreLink() {
        val activity = open()
        tap(activity.binding.rlShare)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent, which is read back from EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text must carry the store address built from this package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!
            .contains("https://play.google.com/store/apps/details?id=" + activity.packageName))
    }

    @Test
    fun privacyPolicyOpensInTheBrowser() {
        val activity = open()
        tap(activity.binding.rlPolicy)
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(PrivacyPolicyHelper.policyUrl, view.dataString)
    }

    @Test
    fun languageRowOpensTheLanguageScreen() {
        val activity = open()
        tap(activity.binding.rlLanguage)
        assertEquals(LanguageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun rateShowsTheDialogOrThanksWhenRated() {
        val activity = open()
        tap(activity.binding.rlRate)
        // The dialog is identified by its simple class name as a string, found under the tag
        // "rate".
        assertEquals("RateYakinDialog", activity.supportFragmentManager.findFragmentByTag("rate")!!.javaClass.simpleName)

        // Once the stored rated flag is true, the same row shows a thanks toast instead of the
        // dialog. apply updates the in-memory preferences at once.
        activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE).edit().putBoolean("KEY_IS_RATED", true).apply()
        tap(activity.binding.rlRate)
        assertEquals(activity.getString(R.string.string_you_rated), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun chosenFormatIsSavedShownAndNamesNewRecordings() {
        val activity = open()
        // With nothing stored yet, the row shows mp3.
        assertEquals("(mp3)", activity.binding.tvFormat.text.toString())
        tap(activity.binding.rlRecording)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        tap(dialog.findViewById(R.id.rl_wav))
        tap(dialog.findViewById(R.id.btnOk))

        assertEquals("wav", AudioFormatHelper.getFormat(activity))
        assertEquals("(wav)", activity.binding.tvFormat.text.toString())
        // A fresh service, not any bound to a screen, must still read the stored format when it
        // builds its file path.
        val service = Robolectric.buildService(RecordingService::class.java).create().get()
        service.createFilePath()
        assertTrue(service.filePath!!.endsWith(".wav"))
    }

    @Test
    fun noiseSwitchIsSavedShownOnReopeningAndChoosesTheRecordersSource() {
        val service = Robolectric.buildService(RecordingService::class.java).create().get()
        // Starts a recording, reads the audio source the recorder was given, then cancels so the
        // next call starts clean.
        fun recordedSource(): Int {
            service.startRecording()
            return shadowOf(service.mediaRecorder).audioSource.also { service.cancelRecording() }
        }
        assertEquals(MediaRecorder.AudioSource.MIC, recordedSource())
        // The switch is set on one screen and read on a second, newly built one, which shows the
        // choice was stored rather than held in the view.
        open().binding.swNoise.isChecked = true
        assertTrue(open().binding.swNoise.isChecked)
        assertEquals(MediaRecorder.AudioSource.VOICE_COMMUNICATION, recordedSource())
    }

    @Test
    fun backClosesTheScreen() {
        val activity = open()
        tap(activity.binding.imgBack)
        assertTrue(activity.isFinishing)
    }
}
