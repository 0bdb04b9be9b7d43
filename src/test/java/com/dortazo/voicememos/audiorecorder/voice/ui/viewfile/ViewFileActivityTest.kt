/*
 * Robolectric tests for the playback screen of one saved recording. They cover play and pause,
 * seeking, the two jump buttons, and stepping through the saved recordings with wrap-around. They
 * also cover the speed and volume menus, and the options dialog's delete, share, rename, ringtone
 * and trim actions. Recordings come from TestRecordings.save, each 4000 ms long, and the screen is
 * opened with ViewFileActivity.createIntent. PlaybackParamsShadow is installed so a set speed can
 * be read back. Each options step clicks ShadowDialog.getLatestDialog, so it acts on the dialog
 * that the previous click opened.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.viewfile

import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.os.Process
import android.provider.Settings.System
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import org.robolectric.RuntimeEnvironment
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.TestRecordings.save
import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.SoundFiles.waitUntil
import eventbus.RecordingEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaybackParamsShadow::class])
class ViewFileActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open(recording: Recording): ViewFileActivity =
        Robolectric.buildActivity(ViewFileActivity::class.java, ViewFileActivity.createIntent(app, recording))
            .setup().get()

    /**
     * performClick returns true only when a click listener ran, so the assertion also fails when
     * the view has no listener.
     */
    private fun ViewFileActivity.click(id: Int) = assertTrue(findViewById<View>(id).performClick())

    private fun Dialog.click(id: Int) = assertTrue(findViewById<View>(id).performClick())

    @Test
    fun playPausesAndResumesWhileTheProgressFollows() {
        val screen = open(save("memo", 1))
        screen.binding.fabPlay.performClick()
        val player = screen.mediaPlayer!!
        assertTrue(player.isPlaying)
        // The seek bar's maximum is the duration in milliseconds, 4000.
        assertEquals(4000, screen.binding.seekbar.max)
        // The host never tells the animation's drawable that its window shows.
        val animation = screen.binding.lottieAnimationView
        // The animation's composition loads asynchronously. The test waits for it, because without
        // a composition the drawable has nothing to animate.
        waitUntil(10_000) { animation.composition != null }
        animation.drawable.setVisible(true, false)
        assertTrue(animation.isAnimating)
        // 2050 ms of clock shows "00:02", and the progress must be within 100 ms of 2000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2050))
        assertEquals("00:02", screen.binding.currentProgressTextView.text.toString())
        assertEquals(2000.0, screen.binding.seekbar.progress.toDouble(), 100.0)
        screen.binding.fabPlay.performClick()
        assertFalse(player.isPlaying)
        assertFalse(animation.isAnimating)
        screen.binding.fabPlay.performClick()
        assertTrue(player.isPlaying)
    }

    @Test
    fun aRecordingThePlayerCannotReadLeavesTheScreenStopped() {
        val memo = save("memo", 1)
        // The shadow player now throws this IOException when it is given the path as its data
        // source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(memo.path), IOException("unreadable"))
        val screen = open(memo)
        screen.binding.fabPlay.performClick()
        // After the failure the screen holds no player, is not marked stopped, and shows the
        // error_file toast.
        assertNull(screen.mediaPlayer)
        assertFalse(screen.isStopped)
        assertEquals(app.getString(R.string.error_file), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun seekBarAndFiveSecondJumpsMoveThePlayer() {
        val screen = open(save("memo", 1))
        val bar = screen.binding.seekbar
        // Progress 1500 as a user drag moves the player to 1500 ms, so here the seek bar counts
        // milliseconds.
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 1500, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1500, screen.mediaPlayer!!.currentPosition)
        // Jumping forward five seconds from 1500 ms gives 6500 ms, which is held at the 4000 ms
        // duration.
        screen.click(R.id.btnTuaNhanh)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4000, screen.mediaPlayer!!.currentPosition)
        screen.click(R.id.btnTuaCham)
        shadowOf(Looper.getMainLooper()).idle()
        screen.click(R.id.btnTuaCham)
        shadowOf(Looper.getMainLooper()).idle()
        // Two backward jumps from 4000 ms end at 0, not below it.
        assertEquals(0, screen.mediaPlayer!!.currentPosition)
    }

    @Test
    fun nextAndPreviousStepFromTheOpenRecordingAndWrapAround() {
        // Three recordings are saved with timeAdded values 1, 2 and 3, and the screen opens on the
        // second.
        save("first", 1)
        val second = save("second", 2)
        save("third", 3)
        val screen = open(second)
        val names = listOf(R.id.next_song, R.id.next_song, R.id.prev_song, R.id.prev_song).map {
            screen.click(it)
            screen.binding.tvFileNameFile.text.toString()
        }
        // Next goes to third, then wraps to first. Previous wraps back to third, then returns to
        // second.
        assertEquals(listOf("third", "first", "third", "second"), names)
    }

    @Test
    fun speedMenuSetsTheSpeedAndAPausedPlayerStaysPaused() {
        val screen = open(save("memo", 1))
        screen.binding.fabPlay.performClick()
        // Play and then pause, so the speed is set on a paused player. The shadow would start it,
        // so still being paused afterwards shows the screen pauses it again.
        screen.binding.fabPlay.performClick()
        val menu = screen.findViewById<View>(R.id.bg_speed)
        screen.click(R.id.btn_speed)
        assertEquals(View.VISIBLE, menu.visibility)
        screen.click(R.id.tv_15x)
        assertEquals(1.5f, screen.mediaPlayer!!.playbackParams.speed)
        assertFalse(screen.mediaPlayer!!.isPlaying)
        assertEquals("1.5x", screen.binding.speedText.text.toString())
        assertEquals(View.GONE, menu.visibility)
        // Picking a speed closes the menu, and the next tap on the speed button reopens it.
        screen.click(R.id.btn_speed)
        assertEquals(View.VISIBLE, menu.visibility)
    }

    @Test
    fun volumeBarSetsTheMusicVolumeAndFollowsIt() {
        val screen = open(save("memo", 1))
        val audio = app.getSystemService(AudioManager::class.java)
        screen.click(R.id.btn_volume)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.bg_volume).visibility)
        val bar = screen.findViewById<SeekBar>(R.id.seekbar_volume)
        // Setting the progress from code still calls the listener, and the screen writes the value
        // to STREAM_MUSIC.
        bar.progress = 3
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // Changes the volume outside the screen and sends the volume-changed broadcast by its
        // action string. The receiver runs on the main looper, so the test idles before reading
        // the bar.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        app.sendBroadcast(Intent("android.media.VOLUME_CHANGED_ACTION"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, bar.progress)
    }

    @Test
    fun deleteFromTheOptionsRemovesTheRowAndFileAndClosesTheScreenOnceTheToastShows() {
        val memo = save("memo", 1)
        val screen = open(memo)
        screen.click(R.id.btn_menu)
        ShadowDialog.getLatestDialog().click(R.id.btn_delete)
        // btn_delete opens a confirmation dialog, and its btnOk carries out the delete.
        ShadowDialog.getLatestDialog().click(R.id.btnOk)
        // Runs the posted work that shows the toast and finishes the screen.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.toast_recording_deleted), ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
        assertTrue(TestRecordings.all().isEmpty())
        assertFalse(File(memo.path).exists())
    }

    @Test
    fun shareFromTheOptionsSendsTheFileThroughTheProvider() {
        val screen = open(save("memo", 1))
        screen.click(R.id.btn_menu)
        ShadowDialog.getLatestDialog().click(R.id.btn_share)
        val send = shadowOf(screen).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The URI is built from the app's provider authority, the "files" path and the file name.
        // It points at this test's files folder only because save clears FileProvider's roots
        // first.
        assertEquals("content://com.dortazo.voicememos.audiorecorder.voice.provider/files/memo.m4a",
            send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java).toString())
    }

    @Test
    fun renameFromTheOptionsShowsTheNameAndTellsTheList() {
        val recording = save("memo", 1)
        val screen = open(recording)
        screen.click(R.id.btn_menu)
        ShadowDialog.getLatestDialog().click(R.id.btn_rename)
        val rename = ShadowDialog.getLatestDialog()
        rename.findViewById<EditText>(R.id.edFileName).setText("talk")
        rename.click(R.id.btnOK)
        // The rename completes in the background, so the test polls for the new name for up to 10
        // s.
        waitUntil(10_000) { screen.binding.tvFileNameFile.text.toString() == "talk" }
        assertEquals("talk", TestRecordings.all().single().name)
        // The screen posts the renamed recording as a sticky RecordingEvent, so a list that
        // subscribes later still receives it.
        assertEquals("talk", EventBus.getDefault().getStickyEvent(RecordingEvent::class.java).recording.name)
    }

    @Test
    fun ringtoneFromTheOptionsSetsTheChosenSound() {
        // Grants WRITE_SETTINGS through AppOps, so the screen is allowed to write system settings.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        val screen = open(save("memo", 1))
        screen.click(R.id.btn_menu)
        ShadowDialog.getLatestDialog().click(R.id.btn_setRing)
        val sounds = ShadowDialog.getLatestDialog()
        sounds.click(R.id.rl_notification)
        sounds.click(R.id.btnOk)
        assertEquals(app.getString(R.string.successfully), ShadowToast.getTextOfLatestToast())
        assertTrue(System.getString(app.contentResolver, System.NOTIFICATION_SOUND) != null)
        // Only the notification option was picked, so only NOTIFICATION_SOUND is written and
        // RINGTONE stays unset.
        assertNull(System.getString(app.contentResolver, System.RINGTONE))
    }

    @Test
    fun trimRendersEffectZeroAndOpensTheEditor() {
        // sound = true gives a real tone, because rendering needs actual audio.
        val recording = save("memo", 1, sound = true)
        val screen = open(recording)
        screen.click(R.id.btn_trim)
        // Effect zero is rendered in the background, so the test polls for the editor to start.
        waitUntil(10_000) { shadowOf(screen).peekNextStartedActivity() != null }
        val trim = shadowOf(screen).nextStartedActivity
        assertEquals(CutAudioTrim::class.java.name, trim.component!!.className)
        // The editor receives both the recording itself and the path of the rendered file, which
        // must not be empty.
        assertEquals(recording.id, (trim.getSerializableExtra("recordingModel") as Recording).id)
        assertTrue(java.io.File(trim.getStringExtra("path_voice")!!).length() > 0)
    }

    @Test
    fun backReleasesThePlayer() {
        val screen = open(save("memo", 1))
        screen.binding.fabPlay.performClick()
        // Back is pressed while playing; the player is released and the screen finishes.
        screen.onBackPressed()
        assertNull(screen.mediaPlayer)
        assertTrue(screen.isFinishing)
    }
}
