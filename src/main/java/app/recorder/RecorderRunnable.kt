/*
 * Started on the UI thread by BindingCallback; both type values make the level view start
 * recording at the captured level.
 */
package app.recorder

import com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder.RecorderFragment

class RecorderRunnable(private val recorderFragment: RecorderFragment, private val level: Int, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> recorderFragment.audioLevelView!!.startRecording(level)
            else -> recorderFragment.audioLevelView!!.startRecording(level)
        }
    }
}
