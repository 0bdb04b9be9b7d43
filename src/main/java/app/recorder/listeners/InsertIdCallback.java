/*
 * Callback for an inserted recording's database id. It stores the id on the recording, appends the
 * recording to the fragment's static list, pushes that list to the adapter and refreshes the empty
 * state. Both mode branches run the same steps, and onFailure does nothing, so a failed insert
 * leaves the list unchanged.
 */
package app.recorder.listeners;

import app.recording.RecordingIdListener;
import com.dortazo.voicememos.audiorecorder.voice.database.Recording;
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin;

public final class InsertIdCallback implements RecordingIdListener {
    public final Recording recording;
    public final int mode;

    public InsertIdCallback(Recording recording, int mode) {
        this.mode = mode;
        this.recording = recording;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onIdReceived(long id) {
        switch (mode) {
            case 0: {
                recording.setId((int) id);
                // The recording is added only after its id is set, so the list and adapter hold it
                // with its stored id.
                FileViewFragmentYakin.recordings.add(recording);
                RecordingAdapter adapter0 = FileViewFragmentYakin.adapter;
                adapter0.replaceRecordings(FileViewFragmentYakin.recordings);
                FileViewFragmentYakin.updateEmptyState();
                return;
            }
            default:
                recording.setId((int) id);
                FileViewFragmentYakin.recordings.add(recording);
                RecordingAdapter adapter1 = FileViewFragmentYakin.adapter;
                adapter1.replaceRecordings(FileViewFragmentYakin.recordings);
                FileViewFragmentYakin.updateEmptyState();
                return;
        }
    }
}
