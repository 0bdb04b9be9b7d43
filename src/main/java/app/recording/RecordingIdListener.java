/*
 * Callback pair reporting either a long id or a failure.
 */
package app.recording;

public interface RecordingIdListener {
    void onIdReceived(long id);

    void onFailure();
}
