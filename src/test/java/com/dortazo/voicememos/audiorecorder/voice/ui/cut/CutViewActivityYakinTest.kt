/*
 * Builds the cut-result screen around a recording whose file sits under external storage, then
 * checks each label against FormatHelper. It also checks the send intent wrapped in the share
 * chooser and which screen each navigation button starts. Started activities are read back from
 * Robolectric's shadow, one per click.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.cut

import android.content.Intent
import android.os.Environment
import android.widget.TextView
import app.utils.FormatHelper
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin
import com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder.RecorderFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CutViewActivityYakinTest {
    @Test
    fun theResultShowsTheNewRecordingAndItsButtonsShareItOrOpenTheOtherScreens() {
        com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.SoundFiles.forgetFileProviderRoots()
        val file = File(Environment.getExternalStorageDirectory(), "VoiceRecorder/cut.wav")
        file.parentFile!!.mkdirs()
        // The 2048 bytes written here are what the size label must match, so the file content and
        // the formatSize argument change together.
        file.writeBytes(ByteArray(2048))
        // The duration and timestamp go through FormatHelper on both sides, so the asserts hold
        // whatever format or locale FormatHelper produces.
        val recording = Recording("cut", file.path, 65_000, 1_700_000_000_000, 0, false)
        // The recording travels as the DATA_RECORD extra, and setup() takes the activity through
        // create, start and resume before any view is read.
        val screen = Robolectric.buildActivity(CutViewActivityYakin::class.java, Intent().putExtra("DATA_RECORD", recording)).setup().get()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        assertEquals("cut", text(R.id.tvFileName))
        assertEquals(FormatHelper.formatDuration(65_000), text(R.id.tvFileLength))
        assertEquals(FormatHelper.formatDate(1_700_000_000_000), text(R.id.tvDateAdded))
        assertEquals(FormatHelper.formatSize(2048), text(R.id.tvFileSize))
        // The format label is expected to be the file's extension without its dot, taken here from
        // cut.wav.
        assertEquals("wav", text(R.id.tv_format))

        screen.findViewById<android.view.View>(R.id.btn_share).performClick()
        // The share button starts a chooser, and the real send intent is carried inside it as
        // EXTRA_INTENT.
        val share = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        assertEquals("audio/wav", share.type)
        // The uri is expected on the authority made of the package name plus .provider, with the
        // storage root named external and the file's path relative to that root.
        assertEquals("content://${screen.packageName}.provider/external/VoiceRecorder/cut.wav",
            share.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.single().toString())
        // nextStartedActivity consumes the intent it returns, so each pass reads only the activity
        // started by its own click.
        for ((id, screenClass) in listOf(R.id.btn_list to FileViewFragmentYakin::class.java, R.id.btn_recorder to RecorderFragment::class.java, R.id.img_home to MainActivity::class.java)) {
            screen.findViewById<android.view.View>(id).performClick()
            assertEquals(screenClass.name, shadowOf(screen).nextStartedActivity.component!!.className)
        }
    }
}
