/*
 * The name is set on the recording before the update, because updateRecording writes the object as
 * it stands. The database work runs on whatever thread calls run. The listener always hears the
 * result on the activity's UI thread.
 */
package app.recording;

import android.app.Activity;
import android.content.Context;

import com.dortazo.voicememos.audiorecorder.voice.database.Recording;

/**
 * Renames a saved recording on the repository's executor and reports the result on the main
 * thread. The list starts it with kind 3 and the player with kind 0; both rename the same way. On
 * failure (the row is gone) the recording keeps its old name.
 */
public final class RenameRecordingTask implements Runnable {
    private final Recording recording;
    private final String newName;
    private final RecordingRepository repository;
    private final Activity activity;
    private final RecordingResultListener listener;

    public RenameRecordingTask(Recording recording, String newName, Context context, RecordingRepository repository,
            Activity activity, RecordingResultListener listener, int kind) {
        this.recording = recording;
        this.newName = newName;
        this.repository = repository;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        String oldName = recording.getName();
        recording.setName(newName);
        // Exactly one changed row counts as success. Zero rows, or more than one, count as
        // failure.
        boolean renamed = repository.database.updateRecording(recording) == 1;
        if (!renamed) {
            recording.setName(oldName);
        }
        // renamed is effectively final, so the lambda can capture it. The listener runs on the UI
        // thread even though run did not.
        activity.runOnUiThread(() -> {
            if (renamed) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        });
    }
}
