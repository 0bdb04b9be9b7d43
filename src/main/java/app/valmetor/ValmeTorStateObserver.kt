package app.valmetor

import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.ValmeTorActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects the effect list (loadValmeTorList) each time the activity is started.
 */
suspend fun valmeTorStateObserver(activity: ValmeTorActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) { activity.loadValmeTorList() }
}
