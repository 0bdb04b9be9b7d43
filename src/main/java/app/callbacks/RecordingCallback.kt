/*
 * Maps the repository's two outcomes to string resource ids written to the view model's
 * errorState, so success and failure reach the screen through the same field.
 */
package app.callbacks

import app.recorder.listeners.RecorderViewModel
import app.recording.RecordingResultListener
import com.dortazo.voicememos.audiorecorder.voice.R

/** The result of deleting the player's recording (kind 15), told to the screen through its view model. */
class RecordingCallback(private val viewModel: RecorderViewModel, private val kind: Int) : RecordingResultListener {
    override fun onSuccess() {
        viewModel.errorState.value = R.string.toast_recording_deleted
    }

    override fun onFailure() {
        viewModel.errorState.value = R.string.error_file
    }
}
