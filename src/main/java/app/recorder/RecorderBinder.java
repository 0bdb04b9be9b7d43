package app.recorder;

import android.os.Binder;

import com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder.RecordingService;

/**
 * Binder that gives bound clients access to the recording service.
 */
public final class RecorderBinder extends Binder {
    public final RecordingService service;

    /**
     * Bound clients reach this exact service instance through the field.
     */
    public RecorderBinder(RecordingService service){
        this.service=service;
    }
}
