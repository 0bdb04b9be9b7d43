package app.recorder;

import com.dortazo.voicememos.audiorecorder.voice.database.Recording;
import com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder.RecordingService;

import app.recording.RecordingIdListener;

/**
 * Hands the saved recording to the service's callback; on success the
 * recording first gets the id it was stored under.
 */
public final class RecordingSaveCallback implements RecordingIdListener {
    public final RecordingService service;
    public final Recording recording;

    public RecordingSaveCallback(RecordingService service, Recording recording) {
        this.service = service;
        this.recording = recording;
    }

    @Override public void onIdReceived(long id) {
        // Without a foreground handle the result is dropped, and the recording's id is not set.
        if (service.foregroundHandle != null) {
            // The long id is narrowed to int, so an id above Integer.MAX_VALUE would wrap.
            recording.setId((int) id);
            service.foregroundHandle.onRecordingSaved(recording);
        }
    }

    /**
     * On failure the recording is still handed over, but it keeps whatever id it already had.
     */
    @Override public void onFailure() {
        if(service.foregroundHandle!=null){
            service.foregroundHandle.onRecordingSaved(recording);
        }
    }
}
