package app.valmetor

import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.ValmeTorActivity

/**
 * Suspends while effectList keeps emitting; each value goes to SaveResultCollector case 0.
 */
suspend fun ValmeTorActivity.loadValmeTorList() {
    viewModel.effectList.collect(SaveResultCollector(this, 0))
}
