package app.valmetor;

import androidx.lifecycle.i1_2;

import com.dortazo.voicememos.audiorecorder.voice.database.Recording;

import scope.DispatcherHolder;

import flows.MutableValueFlow;
import flows.ValueFlows;
import flows.StateFlowHolder;

import collections.EmptyLists;

import viewmodelscope.ViewModelScope;
import com.bumptech.glide.d_2;

public final class ValmeTorViewModel extends i1_2 {
    public final MutableValueFlow effectListFlow;
    public final StateFlowHolder effectList;
    public String effectName;
    public String effectPath;
    public final MutableValueFlow savingFlow;
    public final StateFlowHolder saving;
    public int selectedIndex;
    public int selectedPosition;
    public String recordingName;
    public Recording recording;
    public Long recordingId;

    /**
     * The saving flag starts FALSE. effectList holds the empty list until the background load
     * publishes the effects.
     */
    public ValmeTorViewModel() {
        this.effectListFlow = ValueFlows.create(EmptyLists.EMPTY);
        this.effectList = new StateFlowHolder(this.effectListFlow, null);
        this.savingFlow = ValueFlows.create(Boolean.FALSE);
        this.saving = new StateFlowHolder(this.savingFlow, null);
        // Starts empty rather than null.
        this.recordingName = "";
        // Loading starts on the background dispatcher as soon as the ViewModel is constructed.
        d_2.j0(ViewModelScope.get(this), DispatcherHolder.background, 0, new LoadEffectsAction(this, null), 2);
    }
}
