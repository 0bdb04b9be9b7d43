/*
 * Timer task that, on every run, adds 100 ms to the recording service's startTime and pushes the
 * elapsed whole seconds and the recorder's max amplitude to the view model behind the service's
 * foregroundHandle. It cancels itself once the service's recordingTimerTask field is null. Mode 0
 * and every other mode run the same steps.
 */
package app.recorder;

import android.media.MediaRecorder;

import com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder.RecordingService;

import java.util.TimerTask;

import callbacks.RecorderCallback;

/**
 * On each run advances the service's elapsed time by 100 ms and pushes the
 * elapsed seconds and the recorder's max amplitude to the bound view model.
 * Both modes behave the same.
 */
public final class RecordingTimerTask extends TimerTask {
    public final RecordingService service;
    public final int mode;

    public RecordingTimerTask(RecordingService service, int mode) {
        this.mode = mode;
        this.service=service;
    }

    @Override
    public void run() {
        switch (mode){
            case 0 -> {
                // cancel() only prevents later runs, so this run still finishes the updates below.
                if (service.recordingTimerTask == null) {
                    this.cancel();
                }
                // Elapsed time grows by a fixed 100 ms per run, not by a clock reading. For
                // example, 25 runs from 0 give 2500, shown as 2 seconds because the int cast comes
                // before the integer division.
                long elapsed = service.startTime += 100L;
                // The handle's owner must be a RecordingViewModel, or the cast throws
                // ClassCastException.
                RecorderCallback handle = service.foregroundHandle;
                if (handle != null) {
                    ((RecordingViewModel) handle.owner).durationSeconds.set((int) elapsed / 1000);
                }
                // foregroundHandle is read again and null-checked because the view model's
                // disconnect can clear it between steps.
                RecorderCallback amplitudeHandle = service.foregroundHandle;
                if (amplitudeHandle != null) {
                    // Push the recorder's current max amplitude to the UI
                    MediaRecorder recorder = service.mediaRecorder;
                    if (recorder != null) {
                        try {
                            // getMaxAmplitude returns the peak since its previous call, so each
                            // run reports roughly its own interval; postValue delivers the value
                            // on the main thread.
                            int max = recorder.getMaxAmplitude();
                            ((RecordingViewModel) amplitudeHandle.owner).amplitude.postValue(max);
                        } catch (Exception e) { e.printStackTrace(); }
                    }
                }
            }
            default -> {
                if (service.recordingTimerTask == null) {
                    this.cancel();
                }
                long elapsed = service.startTime += 100L;
                RecorderCallback handle = service.foregroundHandle;
                if (handle != null) {
                    ((RecordingViewModel) handle.owner).durationSeconds.set((int) elapsed / 1000);
                }
                RecorderCallback amplitudeHandle = service.foregroundHandle;
                if (amplitudeHandle != null) {
                    // Push the recorder's current max amplitude to the UI
                    MediaRecorder recorder = service.mediaRecorder;
                    if (recorder != null) {
                        try {
                            int max = recorder.getMaxAmplitude();
                            ((RecordingViewModel) amplitudeHandle.owner).amplitude.postValue(max);
                        } catch (Exception e) { e.printStackTrace(); }
                    }
                }
            }
        }
    }
}
