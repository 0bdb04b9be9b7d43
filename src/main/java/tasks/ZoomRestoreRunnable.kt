/*
 * The steps run in this order so that recomputeHeights and updateDisplay both work from the
 * restored zoom level, with heights scaled by the screen's mDensity. markerFocus follows
 * requestFocus so that the screen's own marker handling runs too.
 */
package tasks

import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim

/**
 * After the trim screen's configuration changed (kind 5): its start marker takes the focus again,
 * the waveform gets back its zoom level and is drawn anew.
 */
class ZoomRestoreRunnable(private val trim: CutAudioTrim, private val zoomLevel: Int, private val kind: Int) : Runnable {
    override fun run() {
        trim.binding.startmarker.requestFocus()
        trim.markerFocus(trim.binding.startmarker)
        trim.binding.waveform.zoomLevel = zoomLevel
        trim.binding.waveform.recomputeHeights(trim.mDensity)
        trim.updateDisplay()
    }
}
