/*
 * Matches an index when the recording at that index in the fragment's static recordings list has
 * the same id as the recording carried by the event. The event must be a RecordingEvent, or the
 * cast throws.
 */
package app.recorder.listeners;

import com.dortazo.voicememos.audiorecorder.voice.database.Recording;
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin;

import eventbus.BusEvent;
import eventbus.RecordingEvent;

import java.util.function.IntPredicate;

public final class RecordingIdPredicate implements IntPredicate {
    public final BusEvent target;

    public RecordingIdPredicate(BusEvent targetRecording) {
        this.target = targetRecording;
    }

    @Override
    public final boolean test(int i) {

        return ((Recording)FileViewFragmentYakin.recordings.get(i)).getId() == ((RecordingEvent) target).recording.getId();
    }
}
