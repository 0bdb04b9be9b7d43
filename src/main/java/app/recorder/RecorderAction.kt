/*
 * Handles debounced clicks on the recorder screen, with the interval taken from
 * DebouncedClickListener's default. The action fixed at construction picks the work: 0 checks the
 * microphone permission and then toggles recording, 1 stops recording and resets the screen, and
 * any other value opens the rating dialog.
 */
package app.recorder

import android.Manifest
import android.content.pm.PackageManager
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.databinding.LottieBinding
import com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder.RecorderFragment
import ratedialog.RatingDialog

class RecorderAction(private val recorderFragment: RecorderFragment, private val action: Int) : DebouncedClickListener() {
    override fun onDebouncedClick() {
        when (action) {
            // Without the microphone permission it is requested first; RecorderFragment toggles
            // once it is granted.
            0 -> {
                if(ContextCompat.checkSelfPermission(recorderFragment, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 0 marks this request in the permission result.
                    ActivityCompat.requestPermissions(recorderFragment, arrayOf(Manifest.permission.RECORD_AUDIO), 0)
                } else {
                    recorderFragment.toggleRecording()
                }
            }
            // The side containers are disabled here and made clickable again by BindingCallback
            // type 0 when its boolean turns true.
            1 -> {
                recorderFragment.isResumed = false
                val binding = recorderFragment.binding
                binding.leftContainer.isEnabled = false
                binding.leftContainer.isClickable = false
                binding.rightContainer.isEnabled = false
                binding.rightContainer.isClickable = false
                // Both viewModel and audioLevelView are dereferenced with !!, so either being null
                // throws NullPointerException.
                recorderFragment.viewModel!!.service.stopRecording()
                // Clearing the flag lets the screen turn off again once recording has stopped.
                recorderFragment.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                val audioLevelView = recorderFragment.audioLevelView!!
                // Resets the level view's paints and empties its samples, so the next recording
                // starts with a blank waveform.
                audioLevelView.initPaints()
                audioLevelView.samples.clear()
                audioLevelView.isRecording = false
            }
            else -> {
                val dialog: RatingDialog
                dialog = RatingDialog(recorderFragment)
                // The fragment manager stores the dialog under the tag "skip".
                dialog.show(recorderFragment.supportFragmentManager, "skip")
            }
        }
    }
}
