/*
 * Refreshes the list screen's static state after the repository reports success. The refresh is
 * posted to the main looper, so whichever thread reports the result, the static recordings list
 * and the empty state change only on the UI thread. A failure changes nothing.
 */
package app.actions;

import android.os.Handler;
import android.os.Looper;

import app.recording.RecordingResultListener;
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin;

/**
 * The result of deleting recordings from the list. Once the click that deleted has updated the
 * rows, the screen's list is read again and the count and the empty state follow it.
 */
public final class FileViewCallback implements RecordingResultListener {
    public final FileViewFragmentYakin fragment;

    public FileViewCallback(FileViewFragmentYakin fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        new Handler(Looper.getMainLooper()).post(() -> {
            FileViewFragmentYakin.recordings = fragment.recordingRepository.getAllRecordings();
            FileViewFragmentYakin.updateEmptyState();
        });
    }

    @Override
    public void onFailure() {
    }
}
