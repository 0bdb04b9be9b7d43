/*
 * Holds the effect screen's state. Each MutableStateFlow is paired with a read-only StateFlow view
 * for collectors, and the plain fields keep the chosen effect and recording. Construction starts
 * loading the effect list, so effectList stays empty until that coroutine sets it.
 */
package app.valmetor;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.dortazo.voicememos.audiorecorder.voice.database.Recording;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.collections.CollectionsKt;

import app.utils.CommonHelpers;

public final class ValmeTorViewModel extends ViewModel {
    public final MutableStateFlow effectListFlow;
    public final StateFlow effectList;
    public String effectName;
    public String effectPath;
    public final MutableStateFlow savingFlow;
    public final StateFlow saving;
    public int selectedIndex;
    public int selectedPosition;
    public String recordingName;
    public Recording recording;
    public Long recordingId;

    public ValmeTorViewModel() {
        // Starting from an empty list lets collectors subscribe at once and receive the catalogue
        // as a second emission.
        this.effectListFlow = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.effectList = FlowKt.asStateFlow(this.effectListFlow);
        this.savingFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.saving = FlowKt.asStateFlow(this.savingFlow);
        this.recordingName = "";
        // Runs LoadEffectsAction on the default dispatcher inside viewModelScope, so the load is
        // cancelled if the view model is cleared before it ends.
        CommonHelpers.launchCoroutine(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), 0, new LoadEffectsAction(this, null), 2);
    }
}
