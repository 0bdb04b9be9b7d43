/*
 * The rename dialog hands this callback to the repository. Both outcomes put a message resource
 * into the view model's loadingState and dismiss the dialog, and only success updates the names
 * and posts the event.
 */
package viewfile

import android.app.Dialog
import android.widget.TextView
import app.recording.RecordingResultListener
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity
import eventbus.EventBusHelper
import eventbus.RecordingEvent

/**
 * The result of renaming the player's recording: the screen shows the new name and reports it,
 * and the list (a sticky RecordingEvent) shows it when it comes back.
 */
class RenameResultCallback(
    private val activity: ViewFileActivity,
    private val nameView: TextView,
    private val dialog: Dialog,
) : RecordingResultListener {
    override fun onSuccess() {
        // activity.recording and viewModel must be non-null here, and recording must already hold
        // the new name, since both labels are set from it.
        val recording = activity.recording!!
        nameView.text = recording.name
        activity.binding.tvFileNameFile.text = recording.name
        activity.viewModel!!.loadingState.value = R.string.toast_file_renamed
        EventBusHelper.post(RecordingEvent(recording))
        dialog.dismiss()
    }

    override fun onFailure() {
        activity.viewModel!!.loadingState.value = R.string.error_file
        dialog.dismiss()
    }
}
