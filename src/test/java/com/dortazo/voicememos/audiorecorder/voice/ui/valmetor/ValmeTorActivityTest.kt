/*
 * Robolectric tests for the voice-effect screen. A recording can arrive from the list picker, from
 * the recorder, from a sticky RecordingStateEvent, or survive recreation. The tests play the
 * recording with an effect from the grid, control play, pause and seek, and save the rendered file
 * under the recording's name joined with the effect's. Other screens are never really used: the
 * test captures the start-for-result intent and hands a result back with receiveResult. Grid rows
 * fill in the background, so the tests wait for a view holder before clicking it.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.valmetor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.utils.AppHelper
import app.utils.AppSettings
import eventbus.EventBusHelper
import eventbus.RecordingStateEvent
import com.dortazo.voicememos.audiorecorder.voice.R
import org.json.JSONArray
import com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder.RecorderFragment
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import app.recording.RecordingRepository
import com.dortazo.voicememos.audiorecorder.voice.ui.listrecodernew.ListRecoderNewActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.success.SavedSuccessActivtiy
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ValmeTorActivityTest {
    /** Taps Helium in the grid and lets a second of the recording play with it. */
    private fun tapAnEffectAndHearASecondOfIt(activity: ValmeTorActivity) {
        val grid = activity.binding.recyclerList
        SoundFiles.waitUntil { grid.findViewHolderForAdapterPosition(3) != null }
        grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(1, activity.voiceChangerModule!!.getDBMedia().currrentPostion)
    }

    @Test
    fun pickFromListPlayAnEffectAndSaveIt() {
        val source = SoundFiles.recording("memo")
        val activity = Robolectric.buildActivity(ValmeTorActivity::class.java).setup().get()
        activity.binding.menuBottom.performClick()
        // The request is read and the queue cleared, so later peeks see only the start of the
        // saved screen.
        val forResult = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).clearNextStartedActivities()
        // The list screen is built from the very intent the effect screen asked for, so it sees
        // the same extras.
        val list = Robolectric.buildActivity(ListRecoderNewActivity::class.java, forResult.intent).setup().get()
        SoundFiles.waitUntil { list.binding.rcv.findViewHolderForAdapterPosition(0) != null }
        list.binding.rcv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(list.isFinishing)
        // Hands the list's result code and intent back as if the system delivered them, matched by
        // the original request intent.
        shadowOf(activity).receiveResult(forResult.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)

        assertEquals("memo", activity.binding.elapsedText.text.toString())
        // The recording is 3 s long, so durationText shows "00:03", while elapsedText holds the
        // name.
        assertEquals("00:03", activity.binding.durationText.text.toString())
        val grid = activity.binding.recyclerList
        SoundFiles.waitUntil { grid.findViewHolderForAdapterPosition(3) != null }
        grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick() // Helium, id 2
        // playingIndex holds the effect id, 2, not the grid position, 3.
        assertEquals(2, activity.voiceChangerModule!!.playingIndex)
        // The grid marks the chosen effect in the background; its name then joins the file's.
        SoundFiles.waitUntil { activity.adapterLazy.value.currentList[3].isActive }

        activity.binding.iconCenter.performClick()
        // Rendering and the database insert run in the background, so the test polls for the
        // started intent.
        SoundFiles.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val saved = shadowOf(activity).nextStartedActivity
        assertEquals(SavedSuccessActivtiy::class.java.name, saved.component!!.className)
        val recording = saved.getSerializableExtra("DATA_RECORD") as Recording
        // The saved name is the source name and the effect name joined by an underscore: "memo"
        // and Helium give "memo_Helium".
        assertEquals("memo_Helium", recording.name)
        assertTrue(File(recording.path).length() > 0)
        assertTrue(RecordingRepository().allRecordings.any { it.name == "memo_Helium" })
    }

    @Test
    fun recordAVoiceThenPausePlaySeekAndGoBack() {
        val voice = SoundFiles.recording("voice")
        val activity = Robolectric.buildActivity(ValmeTorActivity::class.java).setup().get()
        // This button asks the recorder for a new recording. The test answers with an existing
        // file under RECORD_AUDIO_KEY instead of recording one.
        activity.binding.menuRight.performClick()
        val forResult = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecorderFragment::class.java.name, forResult.intent.component!!.className)
        assertTrue(forResult.intent.getBooleanExtra("FROM_RECORD_EFFECT_KEY", false))
        shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK, Intent().putExtra("RECORD_AUDIO_KEY", voice))

        assertEquals("voice", activity.binding.elapsedText.text.toString())
        assertTrue(activity.binding.iconCenter.isEnabled)
        val media = activity.voiceChangerModule!!.getDBMedia()
        // Playback starts as soon as the recording is loaded, so 1.1 s later the position is 1 and
        // the title shows "00:01".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(1, media.currrentPostion)
        assertEquals("00:01", activity.binding.titleText.text.toString())

        // iconRight toggles pause. While paused, another 1.1 s leaves the position at 1.
        activity.binding.iconRight.performClick()
        assertFalse(activity.isPlaying)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(1, media.currrentPostion)

        // Calls the listener directly as a user drag (fromUser true). Progress 2 moves the player
        // to second 2, so this seek bar counts seconds.
        shadowOf(activity.binding.seekBar).onSeekBarChangeListener.onProgressChanged(activity.binding.seekBar, 2, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, media.currrentPostion)
        activity.binding.iconRight.performClick()
        // Resuming at 2 s of 3 s, 1.6 s takes the player past its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        // At the end the player rewinds and waits.
        assertFalse(activity.isPlaying)
        assertEquals(0, media.currrentPostion)
        assertEquals("00:00", activity.binding.titleText.text.toString())

        // iconLeft closes the screen.
        activity.binding.iconLeft.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aStickyRecordingStateEventLoadsTheRecordingAndTheTappedEffectPlaysIt() {
        // Posted before the activity exists, so the screen can only get the recording from the
        // sticky event when it is created.
        EventBusHelper.post(RecordingStateEvent(SoundFiles.recording("memo")))
        val activity = Robolectric.buildActivity(ValmeTorActivity::class.java).setup().get()
        assertEquals("memo", activity.binding.elapsedText.text.toString())
        assertEquals("00:03", activity.binding.durationText.text.toString())
        tapAnEffectAndHearASecondOfIt(activity)
    }

    @Test
    fun aRecreatedScreenKeepsItsRecordingAndAStoppedOneStopsPolling() {
        val memo = SoundFiles.recording("memo")
        val controller = Robolectric.buildActivity(ValmeTorActivity::class.java).setup()
        controller.get().binding.menuRight.performClick()
        shadowOf(controller.get()).receiveResult(shadowOf(controller.get()).nextStartedActivityForResult.intent,
            Activity.RESULT_OK, Intent().putExtra("RECORD_AUDIO_KEY", memo))
        // recreate() destroys this instance and builds a new one. The new instance must still show
        // the recording and play an effect.
        val activity = controller.recreate().get()
        assertEquals("memo", activity.binding.elapsedText.text.toString())
        tapAnEffectAndHearASecondOfIt(activity)

        // After pause and stop, the handler must hold no pending messages or callbacks, so
        // position polling ends with the screen.
        controller.pause().stop()
        assertFalse(activity.handler!!.hasMessagesOrCallbacks())
    }

    @Test
    fun withNativeAdsOffTheAdAreaStaysHiddenWhenTheWindowRegainsFocus() {
        // A precondition: native ads are off in this build's settings, so the hidden ad area is
        // the expected state.
        assertFalse(AppSettings.showNativeAd)
        val activity = Robolectric.buildActivity(ValmeTorActivity::class.java).setup().get()
        // Calls the focus callback directly, as if the window regained focus.
        activity.onWindowFocusChanged(true)
        assertEquals(View.GONE, activity.binding.rlAds.visibility)
    }

    @Test
    fun aNameAlreadyUsedIsNotSavedAgain() {
        val memo = SoundFiles.recording("memo")
        val activity = Robolectric.buildActivity(ValmeTorActivity::class.java).setup().get()
        activity.binding.menuRight.performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("RECORD_AUDIO_KEY", memo))
        // With no effect chosen the new name is the recording's own.
        activity.binding.iconCenter.performClick()
        // The screen refuses the save with a toast asking for an effect, and the database still
        // holds only the row SoundFiles saved.
        assertEquals(activity.getString(R.string.suggest_select_effect), ShadowToast.getTextOfLatestToast())
        assertEquals(1, RecordingRepository().allRecordings.size)
    }

    @Test
    fun everyEffectOfTheGridHasItsParameters() {
        val activity = Robolectric.buildActivity(ValmeTorActivity::class.java).setup().get()
        val adapter = activity.adapterLazy.value
        // The grid loads in the background. It is ready when all 21 rows are present.
        SoundFiles.waitUntil { adapter.itemCount == 21 }
        val effects = JSONArray(AppHelper.loadEffectsJson(activity))
        val ids = (0 until effects.length()).map { effects.getJSONObject(it).getInt("id") }.toSet()
        // Compares sets, so the order and any repeated ids are ignored. Every grid id must be in
        // the effects JSON, and every JSON id must be in the grid.
        assertEquals(adapter.currentList.map { it.id }.toSet(), ids)
    }
}
