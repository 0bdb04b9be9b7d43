/*
 * Collects the view model's saving flow into a SaveResultCollector only while the activity is at
 * least STARTED, and restarts collection on each start.
 */
package app.valmetor

import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.ValmeTorActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun valmeTorLifecycleLauncher(activity: ValmeTorActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.saving.collect(SaveResultCollector(activity, 1))
    }
}
