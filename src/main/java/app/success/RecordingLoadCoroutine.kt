package app.success

import com.dortazo.voicememos.audiorecorder.voice.ui.success.SavedSuccessActivtiy

// Collects the activity's shared event flow; suspends until cancelled.
suspend fun RecordingLoadCoroutine(activtiy: SavedSuccessActivtiy) {
    // Each call adds a collector, so launching this twice delivers each event twice.
    SavedSuccessActivtiy.DEFAULT_OPTIONS.collect(FinishOnTrueCollector(activtiy, 2))
}
