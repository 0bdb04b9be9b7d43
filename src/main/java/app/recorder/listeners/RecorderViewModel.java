/*
 * View model for the recorder screen that keeps a loading EventChannel, an error EventChannel and
 * a RecordingRepository. The one-argument constructor takes the repository from the app component
 * on MyApp, while the two-argument constructor receives it from the caller.
 */
package app.recorder.listeners;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import events.EventChannel;
import app.inject.ComponentProvider;
import app.recording.RecordingRepository;
import com.dortazo.voicememos.audiorecorder.voice.MyApp;

public final class RecorderViewModel extends AndroidViewModel {
    public final EventChannel loadingState;
    public final EventChannel errorState;
    public final RecordingRepository repository;

    public RecorderViewModel(Application application) {
        super(application);

        new ObservableBoolean(false);
        new ObservableBoolean(false);
        new EventChannel();
        new EventChannel();
        this.loadingState = new EventChannel();
        this.errorState = new EventChannel();
        new MutableLiveData<Object>();

        MyApp.Companion.getClass();

        // MyApp.appComponent must already be set when this constructor runs. Its
        // repositoryProvider is cast to ComponentProvider, and the provided object is cast to
        // RecordingRepository.
        RecordingRepository recordingRepository = (RecordingRepository) ((ComponentProvider) MyApp.appComponent.repositoryProvider).get();

        this.repository = recordingRepository;
    }

    /**
     * Lets a caller supply the repository directly, without going through the app component.
     */
    public RecorderViewModel(Application application, RecordingRepository recordingRepository) {
        super(application);

        new ObservableBoolean(false);
        new ObservableBoolean(false);
        new EventChannel();
        new EventChannel();
        this.loadingState = new EventChannel();
        this.errorState = new EventChannel();
        new MutableLiveData<Object>();

        RecordingRepository repository = recordingRepository;
        this.repository = repository;
    }
}
