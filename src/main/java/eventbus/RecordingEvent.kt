/*
 * A bus event that carries a Recording, which Java reads as a plain field.
 */
package eventbus

import com.dortazo.voicememos.audiorecorder.voice.database.Recording

class RecordingEvent(@JvmField val recording: Recording) : BusEvent
