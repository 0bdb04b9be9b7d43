/*
 * Emits true through SavedSuccessActivtiy.DEFAULT_OPTIONS, suspending until emit returns.
 */
package app.callbacks

import com.dortazo.voicememos.audiorecorder.voice.ui.success.SavedSuccessActivtiy

suspend fun saveOptions() {
    SavedSuccessActivtiy.DEFAULT_OPTIONS.emit(true)
}
