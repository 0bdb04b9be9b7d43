/*
 * Holds an untyped owner and a kind. onRecordingSaved casts the owner to RecordingViewModel, so
 * any other owner makes that call throw a ClassCastException.
 */
package callbacks;

import com.dortazo.voicememos.audiorecorder.voice.database.Recording;

import app.recorder.RecordingViewModel;

/**
 * RecordingService's handle on the screen bound to it (kind 19: its owner is the recorder's
 * RecordingViewModel). The timer writes the owner's duration and amplitude through it, and a saved
 * recording goes to the owner's errors channel, which RecorderFragment observes.
 */
public final class RecorderCallback {
    public final Object owner;
    public final int kind;

    public RecorderCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void onRecordingSaved(Recording recording) {
        ((RecordingViewModel) owner).errors.postValue(recording);
    }
}
