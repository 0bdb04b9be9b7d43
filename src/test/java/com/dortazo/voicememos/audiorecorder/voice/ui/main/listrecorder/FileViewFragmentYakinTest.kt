/*
 * Covers the saved recordings screen. The tests check the list with its count or empty layout,
 * search, and selection mode with share and delete. They also cover importing from the picker, the
 * row menu actions, favourites, a sticky recording event and the reset broadcast. Recordings are
 * seeded with TestRecordings.save and read back with all(), while the screen's list is read from
 * the adapter held in FileViewFragmentYakin's companion. Extension helpers click by id and assert
 * that a listener ran, and row() forces a layout so view holders exist. The nested PickedAudio
 * provider answers picker uris by writing a small file and returning MediaStore-like columns.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder

import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.provider.Settings.System
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.TestRecordings.all
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.TestRecordings.save
import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.SoundFiles.waitUntil
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity
import eventbus.EventBusHelper
import eventbus.RecordingEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FileViewFragmentYakinTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open(): FileViewFragmentYakin = Robolectric.buildActivity(FileViewFragmentYakin::class.java).setup().get()

    /**
     * performClick returns true only when a click listener ran, so the assert catches a view whose
     * listener was never set.
     */
    private fun FileViewFragmentYakin.click(id: Int) = assertTrue(findViewById<View>(id).performClick())

    private fun Dialog.click(id: Int) = assertTrue(findViewById<View>(id).performClick())

    /**
     * A fixed 1080 by 2000 measure and layout makes the RecyclerView bind its holders; without it
     * findViewHolderForAdapterPosition returns null and the !! throws.
     */
    private fun FileViewFragmentYakin.row(index: Int): View {
        val list = findViewById<RecyclerView>(R.id.rcvFav)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /**
     * Reads the companion's adapter, so the names come from the most recently opened screen, not
     * from the receiver.
     */
    private fun FileViewFragmentYakin.names() = FileViewFragmentYakin.adapter.recordings.map { it.name }

    private fun FileViewFragmentYakin.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsEveryRecordingWithTheCountOrTheEmptyLayout() {
        // Opened before anything is saved, the screen shows the empty layout.
        assertEquals(View.VISIBLE, open().findViewById<View>(R.id.sample_layout_2).visibility)
        save("a", 1)
        save("b", 2)
        val screen = open()
        assertEquals(listOf("a", "b"), screen.names())
        // The count label reads (2), brackets included.
        assertEquals("(2)", screen.text(R.id.number_list))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.sample_layout_2).visibility)
    }

    @Test
    fun searchFiltersByNameAndTheClearButtonResetsIt() {
        save("walk", 1)
        save("talk", 2)
        val screen = open()
        // Search ignores case: WA keeps walk and drops talk.
        screen.findViewById<EditText>(R.id.et_search).setText("WA")
        assertEquals(listOf("walk"), screen.names())
        // Clearing empties the field, brings back every row and hides the clear button.
        screen.click(R.id.iv_close_search)
        assertEquals(listOf("walk", "talk"), screen.names())
        assertEquals("", screen.text(R.id.et_search))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.iv_close_search).visibility)
    }

    @Test
    fun selectionModeChecksRowsSelectsAllAndDoneClearsTheChecks() {
        save("a", 1)
        save("b", 2)
        val screen = open()
        // btn_recent switches the rows into selection mode and shows each row's check icon.
        screen.click(R.id.btn_recent)
        val check = screen.row(0).findViewById<View>(R.id.check_small)
        assertEquals(View.VISIBLE, check.visibility)
        check.performClick()
        // tv_number_file counts the checked rows in the same bracketed form.
        assertEquals("(1)", screen.text(R.id.tv_number_file))
        // A tap on the row itself checks and unchecks it as the check icon does.
        screen.row(1).performClick()
        // Row b is now checked as well, so both recordings are stored as checked.
        assertEquals("(2)", screen.text(R.id.tv_number_file))
        assertTrue(all().all { it.isChecked })
        screen.row(1).performClick()
        assertEquals("(1)", screen.text(R.id.tv_number_file))
        // Checks are kept on the recordings themselves, and all() reads them back in row order: a
        // checked, b unchecked after the second tap.
        assertEquals(listOf(true, false), all().map { it.isChecked })
        // ic_check checks every row, taking the count to (2).
        screen.click(R.id.ic_check)
        assertEquals("(2)", screen.text(R.id.tv_number_file))
        assertTrue(all().all { it.isChecked })
        // Done clears every check and leaves selection mode, so the row menu shows again.
        screen.click(R.id.icDone)
        assertTrue(all().none { it.isChecked })
        assertEquals(View.VISIBLE, screen.row(0).findViewById<View>(R.id.linear_menu).visibility)
    }

    @Test
    fun shareSendsTheCheckedRecordingsOrSaysNoneIsChecked() {
        save("a", 1)
        save("b", 2)
        val screen = open()
        // With nothing checked, share shows the no_item_select toast.
        screen.click(R.id.share)
        assertEquals(app.getString(R.string.no_item_select), ShadowToast.getTextOfLatestToast())
        screen.click(R.id.btn_recent)
        screen.row(1).findViewById<View>(R.id.check_small).performClick()
        screen.click(R.id.share)
        // Share opens a chooser, and its ACTION_SEND_MULTIPLE intent carries one provider uri per
        // checked recording, here only b.
        val send = shadowOf(screen).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals(listOf("content://com.dortazo.voicememos.audiorecorder.voice.provider/files/b.m4a"),
            send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.map { it.toString() })
    }

    @Test
    fun deleteRemovesTheCheckedRowsAndFilesAfterTheConfirmDialog() {
        save("a", 1)
        val b = save("b", 2)
        val screen = open()
        screen.click(R.id.btn_recent)
        screen.row(1).findViewById<View>(R.id.check_small).performClick()
        // Delete opens a confirm dialog, and btnOk there carries out the removal.
        screen.click(R.id.delete)
        ShadowDialog.getLatestDialog().click(R.id.btnOk)
        // Idling lets the removal and the list refresh finish before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a"), screen.names())
        assertEquals(listOf("a"), all().map { it.name })
        // The stored row and the file on disk are both gone, and the count drops to (1).
        assertFalse(File(b.path).exists())
        assertEquals("(1)", screen.text(R.id.number_list))
    }

    @Test
    fun importAddsEachPickedFileUnlessItsNameIsThereAndShowsTheBannerFor3s() {
        save("memo", 1)
        // Registers PickedAudio under the picked authority used by the uris below.
        Robolectric.setupContentProvider(PickedAudio::class.java, "picked")
        val screen = open()
        screen.click(R.id.llListRecordImport)
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Two picks arrive as clip data: song, which is new, and memo, whose name is already
        // saved.
        val picked = Intent().apply {
            clipData = android.content.ClipData.newRawUri("", Uri.parse("content://picked/song"))
            clipData!!.addItem(android.content.ClipData.Item(Uri.parse("content://picked/memo")))
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, picked)
        // memo is not added a second time, and song is appended after it.
        assertEquals(listOf("memo", "song"), all().map { it.name })
        assertEquals(listOf("memo", "song"), screen.names())
        // The duplicate raises had_file_title while the banner still shows for the file that was
        // added.
        assertEquals(app.getString(R.string.had_file_title), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvListRecorderImportSuccess).visibility)
        // After 3 seconds of looper time the banner hides again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tvListRecorderImportSuccess).visibility)
    }

    @Test
    fun aRowOpensThePlayerWithItsRecording() {
        val memo = save("memo", 1)
        val screen = open()
        // A row tap passes its Recording to the player as DATA_RECORD.
        screen.row(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val player = shadowOf(screen).nextStartedActivity
        assertEquals(ViewFileActivity::class.java.name, player.component!!.className)
        assertEquals(memo.id, (player.getSerializableExtra("DATA_RECORD") as Recording).id)
    }

    /**
     * Opens the first row's menu through rlMenu and returns the dialog it shows.
     */
    private fun FileViewFragmentYakin.menu(): Dialog {
        row(0).findViewById<View>(R.id.rlMenu).performClick()
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun renameFromTheRowMenuChecksTheName() {
        save("memo", 1)
        save("walk", 2)
        val screen = open()
        screen.menu().click(R.id.btn_rename)
        val rename = ShadowDialog.getLatestDialog()
        val name = rename.findViewById<EditText>(R.id.edFileName)
        // A blank name is refused with data_empty.
        name.setText(" ")
        rename.click(R.id.btnOK)
        assertEquals(app.getString(R.string.data_empty), ShadowToast.getTextOfLatestToast())
        // WALK matches the saved walk regardless of case and is refused with had_file_title.
        name.setText("WALK")
        rename.click(R.id.btnOK)
        assertEquals(app.getString(R.string.had_file_title), ShadowToast.getTextOfLatestToast())
        name.setText("talk")
        // talk is free, so this rename goes through; it completes later, so the stored names are
        // polled for up to 10 seconds, and talk keeps memo's first place.
        rename.click(R.id.btnOK)
        // The row's name changes as the rename starts; the saved name once it is done.
        waitUntil(10_000) { all().map { it.name } == listOf("talk", "walk") }
        assertEquals(listOf("talk", "walk"), screen.names())
    }

    @Test
    fun shareFromTheRowMenuSendsThatFile() {
        save("memo", 1)
        val screen = open()
        screen.menu().click(R.id.btn_share)
        val send = shadowOf(screen).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // A single file goes out as ACTION_SEND with one EXTRA_STREAM uri rather than the multiple
        // form.
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("content://com.dortazo.voicememos.audiorecorder.voice.provider/files/memo.m4a",
            send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString())
    }

    @Test
    fun deleteFromTheRowMenuRemovesThatRowAndItsFile() {
        val a = save("a", 1)
        save("b", 2)
        val screen = open()
        // The menu's delete takes the same confirm dialog as the selection delete, but removes
        // only that row.
        screen.menu().click(R.id.btn_delete)
        ShadowDialog.getLatestDialog().click(R.id.btnOk)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("b"), screen.names())
        assertEquals(listOf("b"), all().map { it.name })
        assertFalse(File(a.path).exists())
        assertEquals("(1)", screen.text(R.id.number_list))
    }

    @Test
    fun ringtoneFromTheRowMenuAsksForTheSettingsPermissionThenSetsTheChosenSounds() {
        save("memo", 1)
        val screen = open()
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // WRITE_SETTINGS is denied through app ops, so the menu first asks for it, and tv_ok opens
        // the system screen that grants it.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        screen.menu().click(R.id.btn_setRing)
        ShadowDialog.getLatestDialog().click(R.id.tv_ok)
        assertEquals(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(screen).nextStartedActivity.action)
        // Once the permission is allowed, the same menu item opens the sound chooser instead.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        screen.menu().click(R.id.btn_setRing)
        val sounds = ShadowDialog.getLatestDialog()
        // Ringtone and alarm are picked and notification is not, so only those two system settings
        // receive a value and the notification sound stays null.
        sounds.click(R.id.rl_set_ring)
        sounds.click(R.id.rl_alarm)
        sounds.click(R.id.btnOk)
        assertEquals(app.getString(R.string.successfully), ShadowToast.getTextOfLatestToast())
        val cr = app.contentResolver
        assertTrue(System.getString(cr, System.RINGTONE) != null && System.getString(cr, System.ALARM_ALERT) != null)
        assertEquals(null, System.getString(cr, System.NOTIFICATION_SOUND))
    }

    @Test
    fun trimFromTheRowMenuOpensTheEditorWithTheRenderedFile() {
        // sound = true is passed because the trim path prepares a file from the recording, and
        // path_voice must end up non-empty.
        val memo = save("memo", 1, sound = true)
        val screen = open()
        screen.menu().click(R.id.btn_cut)
        // Preparing the file takes time, so the test waits up to 10 seconds for the editor to
        // start.
        waitUntil(10_000) { shadowOf(screen).peekNextStartedActivity() != null }
        val trim = shadowOf(screen).nextStartedActivity
        assertEquals(CutAudioTrim::class.java.name, trim.component!!.className)
        assertEquals(memo.id, (trim.getSerializableExtra("recordingModel") as Recording).id)
        assertTrue(File(trim.getStringExtra("path_voice")!!).length() > 0)
    }

    @Test
    fun theHeartTogglesTheFavourite() {
        save("memo", 1)
        val screen = open()
        screen.row(0).findViewById<View>(R.id.imgFav).performClick()
        // The heart sets fav to 1 on the saved recording.
        assertEquals(1, all().single().fav)
    }

    @Test
    fun aStickyRecordingEventReplacesItsRow() {
        val memo = save("memo", 1)
        save("walk", 2)
        // The rename and the event both happen before the screen opens, so only a sticky event can
        // reach it; the matching row then shows talk in both the companion list and the adapter.
        memo.name = "talk"
        EventBusHelper.post(RecordingEvent(memo))
        val screen = open()
        assertEquals(listOf("talk", "walk"), FileViewFragmentYakin.recordings.map { it.name })
        assertEquals(listOf("talk", "walk"), screen.names())
    }

    @Test
    fun theResetBroadcastClearsTheSearch() {
        save("walk", 1)
        val screen = open()
        screen.findViewById<EditText>(R.id.et_search).setText("zz")
        // LocalBroadcastManager delivers through the main looper, hence the idle before the
        // asserts.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("resetEditSearch"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", screen.text(R.id.et_search))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.iv_close_search).visibility)
    }

    /** A document provider answering the picker's uris with a MediaStore-like row. */
    class PickedAudio : ContentProvider() {
        override fun onCreate() = true

        /**
         * On every query, writes 64 zero bytes to the name's .m4a file in the app's files
         * directory, then fills each requested column: path, display name, a 4000 duration, a 64
         * size, and 5 for any other column.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor {
            val name = uri.lastPathSegment!!
            val file = File(context!!.filesDir, "$name.m4a").apply { writeBytes(ByteArray(64)) }
            // The cursor is built from the caller's projection, and p!! throws if the caller
            // passes none.
            return MatrixCursor(p).apply {
                addRow(p!!.map {
                    when (it) {
                        MediaStore.MediaColumns.DATA -> file.path
                        MediaStore.MediaColumns.DISPLAY_NAME -> "$name.m4a"
                        MediaStore.MediaColumns.DURATION -> 4000L
                        MediaStore.MediaColumns.SIZE -> 64L
                        else -> 5L
                    }
                })
            }
        }

        /**
         * Every uri is reported as audio/mp4.
         */
        override fun getType(uri: Uri) = "audio/mp4"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }
}
