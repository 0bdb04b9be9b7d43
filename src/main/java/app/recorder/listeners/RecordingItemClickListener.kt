/*
 * Handles clicks on a recording row and on a write-settings prompt, choosing the branch from an
 * action code and casting its three untyped captures to what that branch expects. The favourite
 * and selection branches first flip the flag on the shared list adapter at the holder's adapter
 * position so the row redraws at once, then persist the change through the repository. The
 * favourite branch runs a prepared update inside a transaction on the calling thread and then
 * re-sorts the adapter's list. The selection branch also syncs the select-all icon and the
 * selected count on the fragment.
 */
package app.recorder.listeners

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import com.nlbn.ads.util.AdHelper
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin
import comparators.RecordingDateComparator
import app.filelist.FileViewState
import app.recording.RecordingRepository
import app.utils.AppSettings
import java.util.Collections

/**
 * Click listener for a recording row.
 *
 * action 0 toggles the favourite flag, action 1 toggles the selection,
 * any other value opens the system write-settings screen.
 */
class RecordingItemClickListener(
    @JvmField val action: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // For actions 0 and 1 the captures must be the adapter, the row's view holder and
                // the row's recording, in that order; any other type throws ClassCastException.
                val adapter = first as RecordingAdapter
                val listener = adapter.itemListener
                val currentViewHolder = second as RecordingViewHolder
                val position = currentViewHolder.adapterPosition
                val recording = third as Recording
                val recordingId = recording.id
                // The toggled value is derived from the captured recording: fav 0 becomes 1, and
                // any other value, 1 included, becomes 0.
                val isFavorite = recording.fav
                val fileView = listener as FileViewState

                // Update UI data instantly
                val sharedAdapter = FileViewFragmentYakin.adapter
                // Writes into FileViewFragmentYakin.adapter by position rather than into the row's
                // own adapter, so the position must index the same entry in that list.
                sharedAdapter.recordings[position].fav = if (isFavorite == 0) 1 else 0
                sharedAdapter.notifyItemChanged(position)

                // Toggle favorite in DB
                val repository = fileView.repository as RecordingRepository
                val newFavorite = if (isFavorite == 0) 1 else 0
                val db = repository.database!!
                val dbImpl = db.database
                // Room throws here if a suspending transaction is open, because the update below
                // blocks the calling thread, which for a click listener is the main thread.
                dbImpl.assertNotSuspendingTransaction()

                val query = db.favUpdateQuery
                // Parameter 1 gets the new flag and parameter 2 the id; toggling recording 7 from
                // fav 0 binds 1 and then 7.
                val statement = query.acquire()
                statement.bindLong(1, newFavorite.toLong())
                statement.bindLong(2, recordingId.toLong())

                // The nested finally blocks end the transaction even if the update throws, then
                // hand the statement back to the query for reuse, so a failure leaves neither
                // open.
                try {
                    dbImpl.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        dbImpl.setTransactionSuccessful()
                    } finally {
                        dbImpl.endTransaction()
                    }
                } finally {
                    query.release(statement)
                }

                Log.e("xxxx", "" + currentViewHolder.adapterPosition)
                // Re-sorts the row adapter's list with a date comparator built with 10 and redraws
                // every row, so the toggled row may move.
                Collections.sort(adapter.recordings, RecordingDateComparator(10))
                adapter.notifyDataSetChanged()
            }
            1 -> {
                val listener = (first as RecordingAdapter).itemListener
                val currentViewHolder = second as RecordingViewHolder
                val position = currentViewHolder.adapterPosition
                val recording = third as Recording
                val recordingId = recording.id
                val isChecked = recording.getIsChecked()
                val fileView = listener as FileViewState

                // Toggle selection state and refresh
                val sharedAdapter = FileViewFragmentYakin.adapter
                val item = sharedAdapter.recordings[position]
                // Toggles from the captured recording's state and writes the result into the
                // shared adapter's entry at the same position.
                val checked = !isChecked
                item.setIsChecked(checked)
                sharedAdapter.notifyItemChanged(position)

                // Update checked state in DB
                (fileView.repository as RecordingRepository).setFavorite(recordingId, checked)

                // Update UI icon based on select all state
                val fragment = fileView.fragment as FileViewFragmentYakin
                // When every row is checked, the header icon shows the done mark and adsShown is
                // set to true. Otherwise it shows the unchecked mark and the flag is cleared.
                // Blue-theme drawables are chosen by AppSettings.isBlueTheme.
                if (fragment.areAllChecked()) {
                    if (AppSettings.isBlueTheme) {
                        FileViewFragmentYakin.checkIcon.setImageResource(R.drawable.ic_check_done_small_blue)
                    } else {
                        FileViewFragmentYakin.checkIcon.setImageResource(R.drawable.ic_check_done_small)
                    }
                    fragment.adsShown = true
                } else {
                    if (AppSettings.isBlueTheme) {
                        FileViewFragmentYakin.checkIcon.setImageResource(R.drawable.ic_unselect_blue)
                    } else {
                        FileViewFragmentYakin.checkIcon.setImageResource(R.drawable.ic_uncheck)
                    }
                    fragment.adsShown = false
                }

                FileViewFragmentYakin.updateSelectedCount()
                Log.e("xxxx", "" + currentViewHolder.adapterPosition)
            }
            else -> {
                // Any other action treats second as a Context and third as a Dialog and ignores
                // first. FileViewFragmentYakin is registered with AdHelper as an ignored activity
                // before the settings screen is launched.
                AdHelper.getInstance().addIgnoredActivity(FileViewFragmentYakin::class.java)

                val intent = Intent("android.settings.action.MANAGE_WRITE_SETTINGS")
                val context = second as Context
                // The package: URI scopes the write-settings screen to this app's own package
                // name.
                intent.data = Uri.parse("package:" + context.packageName)
                context.startActivity(intent)
                (third as Dialog).dismiss()
            }
        }
    }
}
