/*
 * Passes the outcome of saving a recording to the effect screen's view model. A received id sets
 * the saving flag true, which SaveResultCollector turns into navigation. A failure sets the flag
 * false.
 */
package app.valmetor;

import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.ValmeTorActivity;

import app.recording.RecordingIdListener;

public final class ValmeTorCallback implements RecordingIdListener {
    public final ValmeTorActivity activity;

    public ValmeTorCallback(ValmeTorActivity valmeTorActivity) {
        this.activity = valmeTorActivity;
    }

    @Override
    public void onIdReceived(long id) {
        int defaultValue = ValmeTorActivity.DEFAULT_VALUE;
        ValmeTorViewModel viewModel = this.activity.getViewModel();
        viewModel.savingFlow.setValue(Boolean.TRUE);
    }

    @Override
    public void onFailure() {
        int defaultValue = ValmeTorActivity.DEFAULT_VALUE;
        this.activity.getViewModel().savingFlow.setValue(Boolean.FALSE);
    }
}
