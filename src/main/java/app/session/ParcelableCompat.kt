package app.session

import android.content.Intent
import com.dortazo.voicememos.audiorecorder.voice.database.Recording

/** The typed extra reads of API 33 and up, for the recordings screens hand back as results. */
object ParcelableCompat {
    /** The recording the pick list returns. */
    @JvmStatic
    fun getSelectedRecording(data: Intent): Recording? = data.getSerializableExtra("SELECT_RECORDING", Recording::class.java)

    /** The recording the recorder returns. */
    @JvmStatic
    fun getRecordAudioRecording(data: Intent): Recording? = data.getSerializableExtra("RECORD_AUDIO_KEY", Recording::class.java)
}
