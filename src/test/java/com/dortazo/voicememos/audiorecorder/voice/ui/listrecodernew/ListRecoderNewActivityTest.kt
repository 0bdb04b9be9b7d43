/*
 * Drives the recording list screen in its two uses: choosing a recording to hand to the trim
 * editor, and importing audio through the system picker. A nested content provider answers the
 * picker's uri with one row under MediaStore's column names. SoundFiles and RecordingRepository
 * seed and read the saved recordings. SoundFiles.waitUntil polls for work the screen completes
 * later, such as binding rows and preparing the file for the editor.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.listrecodernew

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import app.recording.RecordingRepository
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.SoundFiles
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ListRecoderNewActivityTest {
    /** What a picked file's provider answers: one audio file with MediaStore's columns. */
    class PickedFiles : ContentProvider() {
        override fun onCreate() = true
        /**
         * Projection, selection and order are ignored, so every uri gets the same single row. The
         * test then expects a recording named clip, the display name without its extension, at
         * path /music/clip.m4a. DATE_ADDED is in seconds, as MediaStore stores it.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA, MediaStore.Video.VideoColumns.DURATION,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED))
                .apply { addRow(arrayOf<Any>("/music/clip.m4a", 4000L, "clip.m4a", 100L, 1_700_000_000L)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun pickToTrimRendersTheRecordingForTheTrimScreen() {
        val memo = SoundFiles.recording("memo")
        // keyData is passed as false here and must reach the trim screen as keyBoole false.
        val intent = Intent().putExtra("keyData", false)
        val list = Robolectric.buildActivity(ListRecoderNewActivity::class.java, intent).setup().get()
        // The first row is not necessarily bound right after setup, so the test polls for its view
        // holder before tapping it.
        SoundFiles.waitUntil { list.binding.rcv.findViewHolderForAdapterPosition(0) != null }
        list.binding.rcv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below still
        // returns it.
        SoundFiles.waitUntil { shadowOf(list).peekNextStartedActivity() != null }

        val trim = shadowOf(list).nextStartedActivity
        assertEquals(CutAudioTrim::class.java.name, trim.component!!.className)
        assertEquals(memo.id, (trim.getSerializableExtra("recordingModel") as Recording).id)
        // path_voice must name a non-empty file on disk for the editor to open.
        assertTrue(File(trim.getStringExtra("path_voice")!!).length() > 0)
        assertFalse(trim.getBooleanExtra("keyBoole", true))
        // The progress dialog shown while the file is prepared must be gone once the editor has
        // been started.
        assertFalse(list.progressDialog.isShowing)
    }

    @Test
    fun importedFilesJoinTheListOnceEach() {
        SoundFiles.recording("memo")
        // Registers the provider under the picked.files authority so the content uri below
        // resolves to it.
        Robolectric.buildContentProvider(PickedFiles::class.java).create("picked.files")
        val list = Robolectric.buildActivity(ListRecoderNewActivity::class.java).setup().get()
        val picked = Intent().setData(Uri.parse("content://picked.files/audio/1"))

        list.binding.llListRecordImport.performClick()
        val picker = shadowOf(list).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // Feeds the picker's own intent back with RESULT_OK and the chosen uri, as the system
        // would after a pick.
        shadowOf(list).receiveResult(picker.intent, Activity.RESULT_OK, picked)
        // Two rows: the seeded memo plus the imported clip.
        assertEquals(2, list.binding.rcv.adapter!!.itemCount)
        assertTrue(RecordingRepository().allRecordings.any { it.name == "clip" && it.path == "/music/clip.m4a" })

        // A second import of the same file adds nothing, raises the had_file_title toast, and
        // leaves the stored count at two.
        list.binding.llListRecordImport.performClick()
        shadowOf(list).receiveResult(shadowOf(list).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)
        assertEquals(list.getString(R.string.had_file_title), ShadowToast.getTextOfLatestToast())
        assertEquals(2, RecordingRepository().allRecordings.size)

        list.binding.imgBack.performClick()
        assertTrue(list.isFinishing)
    }
}
