/*
 * Handles two dialog buttons through one constructor, with action choosing how the four untyped
 * captures and extraView are cast. Action 0, on the list fragment, applies the ringtone, alarm and
 * notification choices held in the fragment's searchActive, selectionMode and initialized flags to
 * a file. It also sets each option's icon to a check or uncheck mark. Action 1, on the file view
 * activity, validates a trimmed name, appends a kept suffix and queues a RenameRecordingTask that
 * is given a RenameResultCallback holding the name view and the dialog.
 */
package app.recorder.listeners

import android.app.Dialog
import android.media.RingtoneManager
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity
import refs.ValueRef
import app.recording.RenameRecordingTask
import app.utils.AppHelper
import viewfile.RenameResultCallback
import java.io.File

/**
 * Action 0 applies the chosen ringtone options to a file from the list screen,
 * action 1 renames a recording from the file view screen.
 */
class RenameOrExportClickListener(
    @JvmField val first: KeyEvent.Callback,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val extraView: View,
    @JvmField val dialog: Dialog,
    @JvmField val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // For action 0, first is the fragment, second the File, and third, fourth and
                // extraView the ringtone, alarm and notification icons.
                val fragment = first as FileViewFragmentYakin
                val file = second as File
                val ringtoneIcon = third as ImageView
                val alarmIcon = fourth as ImageView
                val notificationIcon = extraView as ImageView
                // Unlike the activity branch of RenameDialogClickListener, each disabled option
                // resets its icon to the uncheck mark, so after a click the icons mirror all three
                // flags.
                if (fragment.searchActive) {
                    AppHelper.setAsDefaultRingtone(
                        fragment,
                        RingtoneManager.TYPE_RINGTONE,
                        file.path
                    )
                    ringtoneIcon.setImageResource(R.drawable.ic_check)
                } else {
                    ringtoneIcon.setImageResource(R.drawable.ic_uncheck)
                }
                if (fragment.selectionMode) {
                    alarmIcon.setImageResource(R.drawable.ic_check)
                    AppHelper.setAsDefaultRingtone(
                        fragment,
                        RingtoneManager.TYPE_ALARM,
                        file.path
                    )
                } else {
                    alarmIcon.setImageResource(R.drawable.ic_uncheck)
                }
                if (fragment.initialized) {
                    notificationIcon.setImageResource(R.drawable.ic_check)
                    AppHelper.setAsDefaultRingtone(
                        fragment,
                        RingtoneManager.TYPE_NOTIFICATION,
                        file.path
                    )
                } else {
                    notificationIcon.setImageResource(R.drawable.ic_uncheck)
                }
                // The dialog is dismissed and the success toast shown on every action-0 click,
                // whether or not any option was on.
                dialog.dismiss()
                Toast.makeText(
                    fragment,
                    fragment.getString(R.string.successfully),
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                // For action 1, first is the name field, second the activity, third a ValueRef
                // holding the suffix, fourth the recording and extraView the name label.
                val text = first as EditText
                val viewFileActivity = second as ViewFileActivity
                val sub = third as ValueRef
                val recording = fourth as Recording
                val nameView = extraView as TextView
                // Input that is empty after trimming gets data_empty, and non-empty input that
                // fails AppHelper.isValidFileName gets invalid_name; neither starts a rename.
                if (text.text.toString().trim { it <= ' ' }.length > 0) {
                    if (AppHelper.isValidFileName(viewFileActivity, text.text.toString().trim { it <= ' ' })) {
                        // The kept suffix is appended to the trimmed new name
                        val newName = text.text.toString().trim { it <= ' ' } + sub.value
                        // audioHelper serves as the repository here, and the !! calls throw
                        // NullPointerException if it or its executors is null, before any task is
                        // queued.
                        val repository = viewFileActivity.audioHelper!!
                        val callback = RenameResultCallback(viewFileActivity, nameView, dialog)
                        val renameTask = RenameRecordingTask(
                            recording, newName, viewFileActivity, repository,
                            viewFileActivity, callback, 0
                        )
                        val executors = repository.executors!!
                        executors.executor.execute(renameTask)
                    } else {
                        Toast.makeText(
                            viewFileActivity,
                            viewFileActivity.getString(R.string.invalid_name),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        viewFileActivity,
                        viewFileActivity.getString(R.string.data_empty),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Logged on every action-1 click, whatever the outcome.
                Log.e(ViewFileActivity.Companion.javaClass.simpleName, "Rename")
            }
        }
    }
}
