/*
 * Connects the recorder view model to a running recording service. When the binder arrives, the
 * service object is taken from it and stored on the model, and the model's holder becomes the
 * service's foreground handle. Losing the connection clears the reference and lowers isLoading, so
 * the model's service field is null again after a disconnect.
 */
package actions;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder.RecordingService;

import app.recorder.RecorderBinder;
import app.recorder.RecordingViewModel;

/**
 * The recorder view model's connection to RecordingService (kind 5). On connect the model takes the
 * service and hands it its handle, and the record button is enabled (isLoading).
 */
public final class ActionPoster implements ServiceConnection {
    public final RecordingViewModel viewModel;
    public final int kind;

    public ActionPoster(RecordingViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The binder is cast to RecorderBinder, so this connection suits only a service whose
        // binder has that type; any other binder throws ClassCastException here.
        RecordingService service = ((RecorderBinder) binder).service;
        viewModel.service = service;
        // The handle is set before isLoading flips, so anything reacting to the flag already finds
        // the service linked to the model.
        service.foregroundHandle = viewModel.viewModelHolder;
        viewModel.isLoading.set(true);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        viewModel.service = null;
        viewModel.isLoading.set(false);
    }
}
