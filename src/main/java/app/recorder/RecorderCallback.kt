/*
 * Acts both as a LiveData Observer and as a Kotlin function; onChanged passes straight to invoke.
 * The action fixed at construction picks how the value is read. 0 shows a centered short toast
 * from a string resource id, 1 handles a saved Recording, and any other value adds an audio level
 * to the scrolling waveform in audioLevelView.
 */
package app.recorder

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.Observer
import ui.main.listeners.BaseBindingActivity
import app.recorder.listeners.DeferredActionTask
import com.nlbn.ads.util.AdManager
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder.RecorderFragment
import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.ValmeTorActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.success.SavedSuccessActivtiy

/**
 * Callback handler for recorder messages, audio levels and saved recordings.
 */
class RecorderCallback(private val recorderFragment: RecorderFragment, private val action: Int) : (Any?) -> Unit, Observer<Any?> {
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(p1: Any?): Unit {
        when (action) {
            0 -> {
                val toast = Toast.makeText(recorderFragment, recorderFragment.getString(p1 as Int), Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0,)
                toast.show()
            }
            1 -> {
                val recording = p1 as Recording?
                if (recording != null && recording.id != 0) {
                    // Only a non-null recording with a non-zero id gets here. Recording is stopped
                    // before either branch runs.
                    recorderFragment.stopRecording()
                    // When online, the next step runs through a DeferredActionTask given to the
                    // interstitial. When offline, it happens at once: the ValmeTor flow returns
                    // the recording as a result and finishes, and other flows apply the saved
                    // language and open the saved-success screen.
                    if (BaseBindingActivity.isWifiOrMobileConnected(recorderFragment)) {
                        AdManager.getInstance().showInterstitial(recorderFragment,recorderFragment.getString(R.string.inter_recording), DeferredActionTask(recorderFragment,recording,1))
                    } else {
                        if(recorderFragment.fromValmeTor) {
                            val resultIntent = Intent(recorderFragment,ValmeTorActivity::class.java)
                            resultIntent.putExtra("RECORD_AUDIO_KEY",recording)
                            recorderFragment.setResult(Activity.RESULT_OK, resultIntent)
                            recorderFragment.finish()
                        } else {
                            app.utils.CommonHelpers.applySavedLanguage(recorderFragment)
                            val intent = Intent(recorderFragment,SavedSuccessActivtiy::class.java)
                            intent.putExtra("DATA_RECORD",recording)
                            intent.putExtra("FROM_RECORD_EFFECT",false)
                            recorderFragment.startActivity(intent)
                        }
                    }
                }
            }
            else -> {
                var audioLevel: Float = (p1 as Int).toFloat()
                audioLevel = (audioLevel * 1.2).toFloat() // Amplify signal.
                if(audioLevel > Short.MAX_VALUE) audioLevel = Short.MAX_VALUE.toFloat() // Upper bound of audio level.
                val minimumAudioLevel = 1500f
                // Levels are raised by 1.2 and capped at 32767, then floored at 1500, or shifted
                // up by 1500 if they reach it. For example, 1000 becomes 1200 and is lifted to
                // 1500; 10000 becomes 12000 and gives 13500; 30000 becomes 36000, is capped to
                // 32767 and gives 34267.
                val value = if(audioLevel < minimumAudioLevel) minimumAudioLevel else minimumAudioLevel + audioLevel
                recorderFragment.audioLevelView!!.run {
                    samples.add(value)
                    // Each sample takes strokeWidth*2 pixels. With strokeWidth 4 and centerX 400,
                    // the 50th sample reaches the limit, so the oldest is dropped and the offset
                    // moves left by 8, wrapping back to 0 at -maxScrollX.
                    if(strokeWidth * 2 * samples.size >= centerX) {
                        samples.removeAt(0)
                        scrollOffset -= strokeWidth * 2
                        if (scrollOffset <= -maxScrollX) {
                            scrollOffset = 0f
                        }
                    }
                    invalidate()
                }

            }
        }
    }
}
