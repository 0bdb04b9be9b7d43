/*
 * Exercises the home activity: the sample card when nothing is saved, opening a saved recording,
 * the tiles and settings icon, and the two-step permission sheet. It also covers the rate and exit
 * dialogs on back, and the static task runner. Helpers grant permissions on the shadow
 * application, start the activity and drain the main looper, and pop the next started intent. Each
 * test seeds permissions, preferences and recordings before start, because what the activity shows
 * depends on them when it is created.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.recording.RecordingIdListener
import app.recording.RecordingRepository
import app.utils.AppSettings
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.listrecodernew.ListRecoderNewActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin
import com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder.RecorderFragment
import com.dortazo.voicememos.audiorecorder.voice.ui.main.settings.SettingsFragment
import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.ValmeTorActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.Callable

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Grants apply to Robolectric's shadow application; any permission not listed stays denied.
     */
    private fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    /**
     * Grants both the older storage permissions and the per-media ones, so no permission is
     * missing whichever set the activity checks at the running API level.
     */
    private fun grantAll() = grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

    /**
     * Idles after setup so anything the activity posts while starting has run before the test
     * reads views or intents.
     */
    private fun start(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Consumes the intent, so the next call returns the following one or null.
     */
    private fun next(activity: MainActivity) = shadowOf(activity).nextStartedActivity

    @Test
    fun withNoRecordingsTheSampleCardShowsAndTapsToItsToast() {
        val activity = start()
        assertEquals(View.VISIBLE, activity.binding.sampleLayout.visibility)
        activity.binding.sampleLayout.performClick()
        assertEquals(activity.getString(R.string.file_sample), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSavedRecordingIsListedAndOpensInThePlayer() {
        grantAll()
        // Nothing waits on the listener, so the test relies on the row being stored by the time
        // the activity loads its list.
        RecordingRepository().insert(Recording(0, "memo", "/sdcard/memo.m4a", 3000, 1L, 0), object : RecordingIdListener {
            override fun onIdReceived(id: Long) {}
            override fun onFailure() {}
        })
        val activity = start()
        assertEquals(View.GONE, activity.binding.sampleLayout.visibility)
        // With one recording saved, child 0 is the memo's row.
        activity.binding.rcv.getChildAt(0).performClick()

        val opened = next(activity)
        assertEquals(ViewFileActivity::class.java.name, opened.component!!.className)
        assertEquals("memo", (opened.getSerializableExtra("DATA_RECORD") as Recording).name)
    }

    @Test
    fun settingsIconAndTilesOpenTheirScreens() {
        grantAll()
        // Both a connected network and interstitialEnabled are set so the tile taps take the
        // interstitial path checked at the end through lastInterstitialTime.
        val online = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED)
        // newInstance takes no type name, so the field is set directly for code that reads the
        // network's type name.
        ReflectionHelpers.setField(online, "mTypeName", "MOBILE")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, online)
        AppSettings.interstitialEnabled = true
        val activity = start()
        val b = activity.binding
        // Pairs each view with the screen its tap must start; ctrCut and ctrTrim both open the
        // list screen and differ only in the keyData extra.
        val expected = listOf(
            b.imgSetting to SettingsFragment::class.java, b.ctrRecording to RecorderFragment::class.java,
            b.ctrCut to ListRecoderNewActivity::class.java, b.ctrTrim to ListRecoderNewActivity::class.java,
            b.clValmeTor to ValmeTorActivity::class.java, b.tvSeeAll to FileViewFragmentYakin::class.java)
        val keyData = mutableListOf<Boolean>()
        for ((view, screen) in expected) {
            view.performClick()
            idle()
            val intent = next(activity)
            assertEquals(screen.name, intent.component!!.className)
            if (intent.hasExtra("keyData")) keyData += intent.getBooleanExtra("keyData", false)
        }
        // keyData values are gathered in click order, so ctrCut must send true and ctrTrim false.
        assertEquals(listOf(true, false), keyData)
        assertNotEquals(0L, AppSettings.lastInterstitialTime)
    }

    @Test
    fun aMissingPermissionOpensTheSheetStorageFirstThenMicrophone() {
        // No permission is granted in this test, so the recording tile opens the permission sheet
        // instead of the recorder.
        val activity = start()
        activity.binding.ctrRecording.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        // Storage comes first: its button is enabled and the microphone's is not.
        assertTrue(activity.btnSto.isEnabled)
        assertFalse(activity.btnVoice.isEnabled)
        // buttonState 1 is the storage step, so the expression picks btnSto.
        assertSame(activity.btnSto, activity.run { if (buttonState == 1) btnSto else btnVoice })

        activity.btnSto.performClick()
        // Storage is requested with request code 0 and the microphone, below, with 1.
        assertEquals(0, shadowOf(activity).lastRequestedPermission.requestCode)
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // The grant arrays are empty, so the activity must read the permissions again itself; the
        // shadow grant just above is what makes the storage step pass.
        activity.onRequestPermissionsResult(0, arrayOf(), intArrayOf())
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.ctr_sto)!!.visibility)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.ctr_audio)!!.visibility)
        // State 2 is the microphone step: the storage row hides and the audio row shows.
        assertEquals(2, activity.buttonState)

        activity.btnVoice.performClick()
        assertEquals(1, shadowOf(activity).lastRequestedPermission.requestCode)
        // A denial opens an alert whose positive button sends the user to the app's details screen
        // in system settings.
        activity.onRequestPermissionsResult(1, arrayOf(), intArrayOf(PackageManager.PERMISSION_DENIED))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Other intents may be queued ahead of it, so results are popped until the settings one
        // appears; first() fails the test if the sequence reaches null without it.
        val settings = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .first { it.intent.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        // Settings is started for result with code 1, the same code as the microphone request.
        assertEquals(1, settings.requestCode)

        grant(Manifest.permission.RECORD_AUDIO)
        // Returning from settings with the microphone granted closes the sheet even though
        // settings reports RESULT_CANCELED.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        assertFalse(sheet.isShowing)
    }

    @Test
    fun aPermissionResultBeforeTheSheetIsBuiltIsTakenQuietly() {
        // The permission sheet has not been built here, so the result handler must run with its
        // views absent.
        val activity = start()
        grant(Manifest.permission.RECORD_AUDIO)
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The pass condition is that no exception is thrown and the activity keeps running.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun backShowsTheRateDialogAtItsCountsElseTheExitDialog() {
        // With no counts stored, the first back press shows the dialog fragment tagged rate.
        val first = start()
        first.onBackPressed()
        idle()
        assertTrue(first.supportFragmentManager.findFragmentByTag("rate")!!.isAdded)

        val prefs = app.getSharedPreferences("dataAudio", Context.MODE_PRIVATE)
        // With counts at 2 in dataAudio, back shows the exit dialog instead of the rate dialog.
        prefs.edit().putInt("counts", 2).commit()
        val activity = start()
        activity.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        // No dismisses the dialog and leaves the activity running.
        exit.findViewById<View>(R.id.tvPopupCloseAppNo).performClick()
        assertFalse(exit.isShowing)
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPopupCloseAppYes).performClick()
        // Yes raises counts by one, from 2 to 3, and finishes the activity.
        assertEquals(3, prefs.getInt("counts", 0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theRateDialogShowsOnArrivalAtItsCounts() {
        // The arrival check reads data1 and counts1, separate from the back-press counter; at 2,
        // together with the RateDialog extra, the rate dialog opens on start.
        app.getSharedPreferences("data1", Context.MODE_PRIVATE).edit().putInt("counts1", 2).commit()
        val activity = start(Intent(app, MainActivity::class.java).putExtra("RateDialog", true))
        assertTrue(activity.supportFragmentManager.findFragmentByTag("rate")!!.isAdded)
    }

    @Test
    fun aQueuedStepRunsOnTheMainThreadWhenQueued() {
        start()
        var ranOn: Thread? = null
        // The step is submitted from a plain thread; idling the main looper afterwards runs it,
        // and the captured thread shows where it ran.
        val worker = Thread { MainActivity.taskRunner.submit(Callable { ranOn = Thread.currentThread() }) }
        worker.start()
        // join makes sure the submit has happened before idle drains the looper.
        worker.join()
        idle()
        assertSame(Looper.getMainLooper().thread, ranOn)
    }
}
