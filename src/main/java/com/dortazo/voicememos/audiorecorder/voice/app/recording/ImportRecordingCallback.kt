/*
 * Stores the saved id on the imported row, narrowing the Long to Int. It then replaces the
 * activity's list with a copy that ends with this row, treating a null list as empty, and
 * refreshes the view. A failure changes nothing.
 */
package com.dortazo.voicememos.audiorecorder.voice.app.recording

import app.recording.RecordingIdListener
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.listrecodernew.ListRecoderNewActivity

/**
 * Hears that an imported file was saved (kind 0 one of several picked, 1 a single pick): the row
 * gets its id and the pick list shows it.
 */
class ImportRecordingCallback(
    private val recording: Recording,
    private val activity: ListRecoderNewActivity,
    private val kind: Int,
) : RecordingIdListener {
    override fun onIdReceived(id: Long) {
        recording.id = id.toInt()
        activity.recordings = activity.recordings.orEmpty() + recording
        activity.refreshList()
    }

    override fun onFailure() {}
}
