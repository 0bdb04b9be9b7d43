/*
 * Drives the recorder screen end to end under Robolectric. Each test opens it, with or without the
 * microphone permission, taps its left and right controls, then checks the bound RecordingService,
 * the rows saved in the app's repository and the activity started next. setUp must run first: it
 * makes Lottie run its work synchronously and hands a real RecordingService binder to any
 * bindService for that component, so the screen and the test share one service. MicrophoneShadow
 * makes every stopped recorder leave a real audio file. Its shared silent flag instead makes stop
 * throw.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.media.MediaRecorder
import android.os.Looper
import android.view.View
import android.view.WindowManager
import app.inject.ComponentProvider
import app.recording.RecordingRepository
import app.utils.AudioFormatHelper
import com.airbnb.lottie.LottieTask
import com.dortazo.voicememos.audiorecorder.voice.MyApp
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.success.SavedSuccessActivtiy
import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.SoundFiles
import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.SoundFiles.waitUntil
import java.io.File
import java.time.Duration
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import ratedialog.RatingDialog

/** The microphone: Robolectric's MediaRecorder records no sound; this one leaves a real 1 s AAC file on stop. */
@Implements(MediaRecorder::class)
class MicrophoneShadow : ShadowMediaRecorder() {
    /**
     * Replaces stop on every MediaRecorder the code under test creates while this runner's config
     * applies.
     */
    @Implementation
    override fun stop() {
        // A device's recorder throws on a stop that comes before any sound.
        if (silent) throw RuntimeException("stop failed")
        // The shadow's own stop runs first, so its state bookkeeping still happens. Only then is
        // the one-second tone written to the path the code under test gave setOutputFile.
        super.stop()
        SoundFiles.tone(File(outputPath), 1)
    }

    companion object {
        /**
         * Shared by all recorders and all tests in the run, so any test that sets it must clear it
         * again, as the silent-stop test does in a finally block.
         */
        var silent = false
    }
}

/**
 * The recorder screen as the app joins it: RecorderFragment binds RecordingService, whose
 * MediaRecorder writes a tone, and saves through the app's repository.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MicrophoneShadow::class])
class RecorderFragmentTest {
    /**
     * A getter, so every use reads the application Robolectric built for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var service: RecordingService

    @Before
    fun setUp() {
        // Lottie parses the animation at once instead of on its thread pool.
        LottieTask.EXECUTOR = Executor { it.run() }
        // Robolectric runs no service on bindService: hand it the real one.
        service = Robolectric.buildService(RecordingService::class.java).create().get()
        // Any bindService naming RecordingService now receives this instance's binder, so
        // assertions on service see exactly what the screen drives.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, RecordingService::class.java), service.onBind(null))
    }

    /**
     * With grant false, RECORD_AUDIO stays ungranted, so the first tap goes through the permission
     * request. fromEffect travels as an intent extra that selects the return-to-caller path
     * instead of the saved screen.
     */
    private fun open(fromEffect: Boolean = false, grant: Boolean = true): RecorderFragment {
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val intent = Intent(app, RecorderFragment::class.java).putExtra("FROM_RECORD_EFFECT_KEY", fromEffect)
        val activity = Robolectric.buildActivity(RecorderFragment::class.java, intent).setup().get()
        // One second of fake time runs the work posted during setup and clears the tap guard
        // before the first tap.
        pass(1000)
        return activity
    }

    /** Lets the fake clock pass (the buttons drop taps within a second) and runs what is due. */
    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun tap(view: View) {
        view.performClick()
        // 1100 ms is just past the one-second guard, so a following tap on the same control is not
        // dropped.
        pass(1100)
    }

    /**
     * Reads rows back through the app's own injected graph. The casts throw at once if that graph
     * hands out something else.
     */
    private fun savedRecordings(): List<Recording> =
        ((MyApp.appComponent.provider as ComponentProvider).get() as RecordingRepository).getAllRecordings()

    @Test
    fun recordPauseAndResume() {
        val activity = open()
        val binding = activity.binding
        // Robolectric does not pass the window's visibility on to the views' drawables (a device
        // does on attach); without it Lottie holds the play until the drawable shows.
        binding.lottieView.drawable.setVisible(true, false)
        // A plain click with no clock advance, so the animation is checked while it still counts
        // as running.
        binding.leftIcon.performClick()
        // Read before the clock moves: Robolectric turns an endless animation into one repeat.
        assertTrue(binding.lottieView.isAnimating)
        pass(1100)
        assertTrue(service.isRecording)
        assertTrue(service.filePath!!.endsWith(".mp3"))
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)

        // The timer task runs on real time, not the fake looper. 1300 ms gives about 13 ticks, so
        // the title reads at least one second. The following pass delivers the updates they posted
        // to the main thread.
        Thread.sleep(1300) // RecordingTimerTask runs every 100 ms on its timer
        pass(100)
        assertTrue(binding.titleView.text.matches(Regex("00:00:0[1-9]")))
        assertTrue(activity.audioLevelView!!.samples.isNotEmpty())
        assertEquals(activity.getString(R.string.audioview_recording), binding.subtitleView.text.toString())

        // The same left icon toggles between pausing and resuming once recording has started.
        tap(binding.leftIcon)
        assertTrue(service.isPaused)
        assertEquals(activity.getString(R.string.audioview_pausing), binding.subtitleView.text.toString())
        tap(binding.leftIcon)
        assertFalse(service.isPaused)
        assertEquals(activity.getString(R.string.audioview_recording), binding.subtitleView.text.toString())
    }

    @Test
    fun stopSavesTheRecordingAndOpensTheSavedScreen() {
        val activity = open()
        tap(activity.binding.leftIcon)
        // Gives the recorder some real time before stop is tapped.
        Thread.sleep(350)
        val path = service.filePath
        tap(activity.binding.rightContainer)

        // Saving completes after the tap, so the test polls until the row appears instead of
        // asserting right away.
        waitUntil { savedRecordings().isNotEmpty() }
        val saved = savedRecordings().single()
        assertEquals(path, saved.path)
        assertTrue(saved.name.startsWith("myrec"))
        assertTrue(saved.length > 0)
        assertFalse(service.isRecording)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SavedSuccessActivtiy::class.java.name, next.component!!.className)
        assertEquals(saved.id, (next.getSerializableExtra("DATA_RECORD") as Recording).id)
    }

    @Test
    fun aWavRecordingIsConvertedFromTheRecordedFileWhichGoes() {
        // The format is stored before the screen opens, so the service reads wav when it starts a
        // recording.
        AudioFormatHelper.setFormat(app, "wav")
        val activity = open()
        tap(activity.binding.leftIcon)
        // recordedPath is the file the recorder actually writes. It is kept so the test can later
        // check that it has been removed.
        val recorded = service.recordedPath!!
        tap(activity.binding.rightContainer)

        waitUntil { savedRecordings().isNotEmpty() }
        val saved = savedRecordings().single()
        assertTrue(saved.path.endsWith(".wav"))
        // Runs the external ffprobe tool, which must be on the PATH, to print only the container
        // format name of the saved file.
        val probe = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=format_name", "-of", "csv=p=0", saved.path).start()
        assertEquals("wav", probe.inputStream.bufferedReader().readText().trim())
        assertTrue(recorded.endsWith(".m4a"))
        assertFalse(File(recorded).exists())
    }

    @Test
    fun aStopBeforeAnySoundReleasesTheMicrophoneAndSavesNothing() {
        val activity = open()
        tap(activity.binding.leftIcon)
        // Set after the recording has started, so only the stop triggered by the right tap throws.
        MicrophoneShadow.silent = true
        try {
            tap(activity.binding.rightContainer)
        } finally {
            MicrophoneShadow.silent = false
        }
        // A null recorder shows the failed stop still released the microphone.
        assertNull(service.mediaRecorder)
        assertFalse(service.isRecording)
        assertTrue(savedRecordings().isEmpty())
    }

    @Test
    fun fromTheEffectScreenTheRecordingGoesBack() {
        val activity = open(fromEffect = true)
        tap(activity.binding.leftIcon)
        tap(activity.binding.rightContainer)

        // On the effect path the screen finishes with a result instead of starting another
        // activity, so the test waits for that.
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val back = shadowOf(activity).resultIntent.getSerializableExtra("RECORD_AUDIO_KEY") as Recording
        assertEquals(savedRecordings().single().id, back.id)
    }

    @Test
    fun cancelAsksThenDropsTheRecording() {
        val activity = open()
        tap(activity.binding.leftIcon)
        val path = service.filePath!!
        tap(activity.binding.leftContainer)

        // Cancelling shows a confirmation dialog under the tag "skip". Its yes button is what
        // drops the recording.
        val dialog = activity.supportFragmentManager.findFragmentByTag("skip") as RatingDialog
        tap(dialog.requireView().findViewById(R.id.tvPopupCloseAppYes))
        assertFalse(service.isRecording)
        assertFalse(activity.viewModel!!.isSaving.get())
        assertFalse(File(path).exists())
        assertTrue(savedRecordings().isEmpty())
    }

    @Test
    fun backGoesHomeOrBackToTheEffectScreen() {
        val activity = open()
        activity.onBackPressed()
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)

        // A second screen in the same test binds the same shared service.
        val fromEffect = open(fromEffect = true)
        fromEffect.onBackPressed()
        assertTrue(fromEffect.isFinishing)
    }

    @Test
    fun withoutTheMicrophoneItAsksThenRecordsInTheForeground() {
        val activity = open(grant = false)
        tap(activity.binding.leftIcon)
        // The tap asks only for RECORD_AUDIO and must not start recording before an answer
        // arrives.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        assertFalse(service.isRecording)
        // A cancelled request answers with no results, which grant nothing.
        activity.onRequestPermissionsResult(0, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf())
        assertFalse(service.isRecording)
        assertEquals(activity.getString(R.string.toast_permissions_denied), ShadowToast.getTextOfLatestToast())

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // 0 is PackageManager.PERMISSION_GRANTED. With the permission now really granted, the
        // answer starts recording right away.
        activity.onRequestPermissionsResult(0, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(0))
        assertTrue(service.isRecording)
        // A recorded foreground notification shows the service called startForeground with the
        // recording title.
        val notification = shadowOf(service).lastForegroundNotification
        assertNotNull(notification)
        assertEquals(activity.getString(R.string.notification_recording),
            shadowOf(notification).contentTitle.toString())
    }
}
