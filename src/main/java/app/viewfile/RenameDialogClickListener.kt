/*
 * Builds a new untitled rename dialog on each click and splits the recording's name at its last
 * dot. The hidden suffix goes to the OK listener through a ValueRef, together with the input field
 * and the name view. The options dialog is dismissed before the rename dialog shows.
 */
package app.viewfile

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import app.callbacks.DialogDismissClickListener
import app.recorder.listeners.RenameOrExportClickListener
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity
import refs.ValueRef

/**
 * The player's rename option: closes the options dialog and opens the rename dialog with the
 * name; an extension in the name is kept and added back to the new name.
 */
class RenameDialogClickListener(
    private val activity: ViewFileActivity,
    private val recording: Recording,
    private val dialog: Dialog,
    private val nameView: TextView,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val rename = Dialog(activity)
        rename.requestWindowFeature(Window.FEATURE_NO_TITLE)
        rename.setContentView(R.layout.fragment_dialog_rename_yakin)
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        rename.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A dot at index 0, or no dot, leaves the whole name editable with an empty suffix. For
        // example, "memo.m4a" gives "memo" and ".m4a", and "a.b.m4a" gives "a.b" and ".m4a".
        val dot = recording.name.lastIndexOf('.')
        val suffix = ValueRef()
        suffix.value = if (dot > 0) recording.name.substring(dot) else ""
        val nameInput = rename.findViewById<EditText>(R.id.edFileName)
        nameInput.setText(if (dot > 0) recording.name.substring(0, dot) else recording.name)
        rename.findViewById<View>(R.id.btnRenameRCancel).setOnClickListener(DialogDismissClickListener(rename, 3))
        rename.findViewById<View>(R.id.btnOK)
            .setOnClickListener(RenameOrExportClickListener(nameInput, activity, suffix, recording, nameView, rename, 1))
        dialog.dismiss()
        rename.show()
    }
}
