package app.valmetor

import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.ValmeTorActivity
import viewtools.ViewFinder

/**
 * Suspends until ViewFinder.repeatWhileStarted returns for this activity.
 */
suspend fun valmeTorStateObserver(activity: ValmeTorActivity) {
    ViewFinder.repeatWhileStarted(activity, ValmeTorLoadCoroutine(activity, null))
}
