/*
 * Handles the confirm button of two dialogs, with action fixed by the constructor used: 0 renames
 * a recording from the list fragment, 1 applies ringtone choices on the file view activity. The
 * rename path trims the input and rejects empty, duplicate (case-insensitive) or invalid names
 * with a toast. Otherwise it queues a RenameRecordingTask on the repository's executor and cancels
 * the rename dialog. The ringtone path reads three flags on the activity, of the kind
 * OptionsDialogClickListener writes, sets the recording's path as the default sound for each
 * enabled type, marks icons and dismisses the dialog.
 */
package app.recorder.listeners

import android.app.Dialog
import android.media.RingtoneManager
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import ui.main.listeners.BaseBindingActivity
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity
import dialogs.DialogCallback
import app.utils.AppHelper
import app.recording.RenameRecordingTask

/**
 * Click listener used by the rename dialog of the recordings list (action 0)
 * and by the ringtone dialog of the file view screen (action 1).
 */
class RenameDialogClickListener : View.OnClickListener {
    /**
     * Fixed by the constructor, and onClick casts activity, primaryView and secondary according to
     * it, so these fields are only meaningful as a set.
     */
    @JvmField val action: Int
    @JvmField val activity: BaseBindingActivity<*>
    @JvmField val primaryView: View
    @JvmField val recording: Recording
    @JvmField val dialog: Dialog
    /**
     * Holds the rename dialog for action 0 and the second icon for action 1; KeyEvent.Callback is
     * a supertype that both Dialog and View implement.
     */
    @JvmField val secondary: KeyEvent.Callback

    constructor(
        fragment: FileViewFragmentYakin,
        nameInput: EditText,
        recording: Recording,
        dialog: Dialog,
        renameDialog: Dialog
    ) {
        action = 0
        activity = fragment
        primaryView = nameInput
        this.recording = recording
        this.dialog = dialog
        // Action 0 holds two dialogs: dialog goes into the DialogCallback of the rename task,
        // while secondary is the one cancelled right after the task is queued.
        secondary = renameDialog
    }

    constructor(
        viewFileActivity: ViewFileActivity,
        recording: Recording,
        imgCrop: ImageView,
        layLoop: ImageView,
        dialog: Dialog
    ) {
        action = 1
        activity = viewFileActivity
        this.recording = recording
        primaryView = imgCrop
        secondary = layLoop
        this.dialog = dialog
    }

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val fragment = activity as FileViewFragmentYakin
                val text = primaryView as EditText
                val renameDialog = secondary as Dialog
                // trim with it <= ' ' strips every character at or below a space, control
                // characters included, so input of only spaces gets the data_empty toast and no
                // rename.
                if (text.text.toString().trim { it <= ' ' }.isEmpty()) {
                    Toast.makeText(
                        fragment,
                        fragment.getString(R.string.data_empty),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    var nameTaken = false
                    // Compares the trimmed input, the name a rename would give, without regard to
                    // case against every entry. The loop does not stop at the first match.
                    for (index in 0 until FileViewFragmentYakin.recordings.size) {
                        if (FileViewFragmentYakin.recordings[index].name
                                .equals(text.text.toString().trim { it <= ' ' }, ignoreCase = true)
                        ) {
                            nameTaken = true
                        }
                    }
                    // Duplicates are checked before validity, so a taken name gets the
                    // had_file_title toast even if it would also fail isValidFileName.
                    if (nameTaken) {
                        fragment.showToast(fragment.getString(R.string.had_file_title))
                    } else if (AppHelper.isValidFileName(fragment, text.text.toString().trim { it <= ' ' })) {
                        val repository = fragment.recordingRepository
                        val newName = text.text.toString().trim { it <= ' ' }
                        // The rename runs on the repository's executor rather than inside onClick,
                        // and its outcome goes to this callback built around the outer dialog and
                        // the recording.
                        val callback = DialogCallback(16, fragment, dialog, recording)
                        val renameTask = RenameRecordingTask(
                            recording, newName, fragment, repository,
                            fragment, callback, 3
                        )
                        val executors = repository.executors!!
                        executors.executor.execute(renameTask)
                        // The rename dialog is cancelled as soon as the task is queued, before the
                        // rename has finished.
                        renameDialog.cancel()
                    } else {
                        Toast.makeText(
                            fragment,
                            fragment.getString(R.string.invalid_name),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            else -> {
                val viewFileActivity = activity as ViewFileActivity
                val imgCrop = primaryView as ImageView
                val layLoop = secondary as ImageView
                // Each enabled flag sets the recording's path as the default sound for one
                // RingtoneManager type: isTrimming for ringtone, isMuted for alarm and isLooping
                // for notification. Disabled flags change nothing, not even their icons.
                if (viewFileActivity.isTrimming) {
                    AppHelper.setAsDefaultRingtone(
                        viewFileActivity,
                        RingtoneManager.TYPE_RINGTONE,
                        recording.path
                    )
                    imgCrop.setImageResource(R.drawable.ic_check)
                }
                if (viewFileActivity.isMuted) {
                    layLoop.setImageResource(R.drawable.ic_check)
                    AppHelper.setAsDefaultRingtone(
                        viewFileActivity,
                        RingtoneManager.TYPE_ALARM,
                        recording.path
                    )
                }
                if (viewFileActivity.isLooping) {
                    layLoop.setImageResource(R.drawable.ic_check)
                    AppHelper.setAsDefaultRingtone(
                        viewFileActivity,
                        RingtoneManager.TYPE_NOTIFICATION,
                        recording.path
                    )
                }
                // The success toast and dismissal follow whatever flags were set, including when
                // none was.
                Toast.makeText(
                    viewFileActivity,
                    viewFileActivity.getString(R.string.successfully),
                    Toast.LENGTH_SHORT
                ).show()
                dialog.dismiss()
            }
        }
    }
}
