/*
 * Callback pair reporting the success or failure of an operation.
 */
package app.recording;

public interface RecordingResultListener {
    void onFailure();

    void onSuccess();
}
