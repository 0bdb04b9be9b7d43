package app.recorder;

import android.media.MediaRecorder;

import com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder.RecordingService;

/**
 * Stops the recording when the recorder reports that the maximum
 * duration has been reached.
 */
public final class RecorderInfoListener implements MediaRecorder.OnInfoListener {
    public final RecordingService service;

    public RecorderInfoListener(RecordingService service) {
        this.service = service;
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        // Every other info code is ignored, and extra is unused. Only the duration limit stops the
        // recording.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            service.stopRecording();
        }
    }
}
