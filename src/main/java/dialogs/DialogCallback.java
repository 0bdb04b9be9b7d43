/*
 * Receives the outcome of a rename started from a list row and updates the list screen through its
 * static fields. On success it reloads the recordings from the repository, redraws the shared
 * adapter and shows the renamed toast; on failure it shows an error toast instead. Either way the
 * row's dialog is dismissed, so it never stays open once the task reports.
 */
package dialogs;

import android.app.Dialog;
import android.widget.Toast;

import app.recording.RecordingResultListener;
import com.dortazo.voicememos.audiorecorder.voice.R;
import com.dortazo.voicememos.audiorecorder.voice.database.Recording;
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin;

/**
 * The result of renaming a recording from the list's row menu: the row shows the new name, and
 * the menu closes.
 */
public final class DialogCallback implements RecordingResultListener {
    public final FileViewFragmentYakin fragment;
    public final Dialog dialog;
    public final Recording recording;

    public DialogCallback(int kind, FileViewFragmentYakin fragment, Dialog dialog, Recording recording) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.recording = recording;
    }

    @Override
    public void onSuccess() {
        // Because the list is a static field, anything that reads it afterwards sees the fresh
        // query.
        FileViewFragmentYakin.recordings = fragment.recordingRepository.getAllRecordings();
        // The task renamed the row's own Recording, so a redraw shows the new name.
        FileViewFragmentYakin.adapter.notifyDataSetChanged();
        Toast.makeText(fragment, fragment.getString(R.string.toast_file_renamed), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    @Override
    public void onFailure() {
        Toast.makeText(fragment, fragment.getString(R.string.error_file), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
