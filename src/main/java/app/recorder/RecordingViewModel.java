package app.recorder;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder.RecordingService;

import actions.ActionPoster;
import callbacks.RecorderCallback;
import events.EventChannel;
import app.utils.AppSettings;

public final class RecordingViewModel extends AndroidViewModel {
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    public final ObservableBoolean isSaving = new ObservableBoolean(false);
    public final ObservableBoolean isProcessing = new ObservableBoolean(false);

    /**
     * The blue theme (blue record and pause icons). This is read once, when the view model is
     * constructed. Later changes to AppSettings.isBlueTheme are not reflected.
     */
    public final ObservableBoolean isPaused = new ObservableBoolean(AppSettings.isBlueTheme);
    /**
     * RecordingTimerTask writes durationSeconds and amplitude through the service's foreground
     * handle. That handle's owner must be this class, or the cast there throws.
     */
    public final ObservableInt durationSeconds = new ObservableInt(0);

    public final EventChannel navigation = new EventChannel();

    public final EventChannel errors = new EventChannel();

// Latest max amplitude reported by the recorder
    public final MutableLiveData<Object> amplitude = new MutableLiveData<>();

    /**
     * This stays null when the single-argument constructor is used.
     */
    public RecordingService service;

    public final ActionPoster recordingAction = new ActionPoster(this, 5);

    public final RecorderCallback viewModelHolder = new RecorderCallback(this, 19);

public RecordingViewModel(@NonNull Application application) {
    super(application);
}

public RecordingViewModel(Application application, RecordingService service) {
    super(application);
    this.service = service;
}

    /** Binds RecordingService; recordingAction hands the service this model's handle. */
    public void connectService() {
        Application app = getApplication();
        app.bindService(new Intent(app, RecordingService.class), recordingAction, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinds. A service that is not recording is stopped; a recording one goes on in the
     * foreground and saves when it is stopped.
     */
    public void disconnectAndStopService() {
        Application app = getApplication();
        if (service != null) {
            service.foregroundHandle = null;
            if (!service.isRecording()) {
                app.stopService(new Intent(app, RecordingService.class));
            }
            service = null;
        }
        app.unbindService(recordingAction);
        isLoading.set(false);
    }

    /** Starts the service as well, so that the recording outlives the screen's binding. */
    public void startRecording() {
        Application app = getApplication();
        app.startService(new Intent(app, RecordingService.class));
        service.startRecording();
        isSaving.set(true);
        isProcessing.set(true);
    }

    public void pauseRecording() {
        service.pauseRecording();
        isProcessing.set(false);
    }

    public void resumeRecording() {
        service.resumeRecording();
        isProcessing.set(true);
    }

    /**
     * Ends the session on screen, once the service has saved the recording or to skip it: a
     * recording still running is dropped unsaved.
     */
    public void stopRecording() {
        if (service != null && service.isRecording()) {
            service.cancelRecording();
        }
        isSaving.set(false);
        isProcessing.set(false);
        durationSeconds.set(0);
    }
}
