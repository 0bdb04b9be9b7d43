package app.valmetor

import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.ValmeTorActivity
import viewtools.ViewFinder

suspend fun valmeTorLifecycleLauncher(activity: ValmeTorActivity) {
    ViewFinder.repeatWhileStarted(activity) {
        // Each saving value goes to SaveResultCollector; collect suspends until the flow ends or
        // is cancelled.
        activity.viewModel.saving.collect(SaveResultCollector(activity, 1))
    }
}
