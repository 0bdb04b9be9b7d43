package app.valmetor

import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.ValmeTorActivity

/**
 * Suspends while effectList keeps emitting; each value goes to ValmeTorListCollector case 0.
 */
suspend fun ValmeTorActivity.loadValmeTorList() {
    viewModel.effectList.collect(ValmeTorListCollector(this, 0))
}
