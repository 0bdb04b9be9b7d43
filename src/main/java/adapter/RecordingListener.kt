/*
 * One-method callback that the home adapter calls with the recording bound to a tapped row.
 */
package adapter

import com.dortazo.voicememos.audiorecorder.voice.database.Recording

/** Told when a row of the home screen's recordings list is tapped. */
interface RecordingListener {
    fun openRecording(record: Recording)
}
