/*
 * Bundles the list fragment and the repository into one RecordingItemListener, the single object
 * the row adapter is given. The rows cast it back to reach both. Both fields are final, so one
 * state object always serves one fragment with one repository.
 */
package app.filelist;

import app.recorder.listeners.RecordingItemListener;
import app.recording.RecordingRepository;
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin;

/**
 * The list screen and its repository, as the adapter's rows reach them: a row click opens the
 * recording from fragment, and the favourite and check toggles write through repository.
 */
public final class FileViewState implements RecordingItemListener {
    public final FileViewFragmentYakin fragment;
    public final RecordingRepository repository;

    public FileViewState(int kind, FileViewFragmentYakin fragment, RecordingRepository repository) {
        this.fragment = fragment;
        this.repository = repository;
    }
}
