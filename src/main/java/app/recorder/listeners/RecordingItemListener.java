package app.recorder.listeners;

/**
 * What the list screen hands to RecordingAdapter; the row listeners cast it back to
 * app.filelist.FileViewState to reach the screen and its repository.
 */
public interface RecordingItemListener {
}
