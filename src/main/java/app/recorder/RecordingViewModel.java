package app.recorder;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.g0_2;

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
     * This is read once, when the view model is constructed. Later changes to AppSettings.paused
     * are not reflected.
     */
    public final ObservableBoolean isPaused = new ObservableBoolean(AppSettings.paused);
    /**
     * RecordingTimerTask writes durationSeconds and amplitude through the service's foreground
     * handle. That handle's owner must be this class, or the cast there throws.
     */
    public final ObservableInt durationSeconds = new ObservableInt(0);

    public final EventChannel navigation = new EventChannel();

    public final EventChannel errors = new EventChannel();

// Latest max amplitude reported by the recorder
    public final g0_2 amplitude = new g0_2();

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
}
