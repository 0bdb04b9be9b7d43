/*
 * Reacts to a data-binding property change in one of several ways, picked by the type fixed at
 * construction. Type 0 reads a boolean: true plays the Lottie animation and enables both side
 * containers, false resets the animation to its start and stops it. Types 1 and 2 read an int
 * level and post a RecorderRunnable to the UI thread. Any other type treats the target as an
 * InverseBindingListener and calls onChange. The target must be the class each type expects, or
 * the cast throws ClassCastException.
 */
package app.recorder

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.databinding.LottieBinding
import com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder.RecorderFragment

class BindingCallback(private val target: Any, private val type: Int) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        when (type) {
            0 -> {
                // The cast throws if the sender is not an ObservableBoolean, and it lets the get()
                // call below read the value.
                sender as ObservableBoolean
                val recorderFragment = target as RecorderFragment
                val binding = recorderFragment.binding
                if (sender.get()) {
                    binding.lottieView.playAnimation()
                    binding.leftContainer.isEnabled = true
                    binding.leftContainer.isClickable = true
                    binding.rightContainer.isEnabled = true
                    binding.rightContainer.isClickable = true
                } else {
                    binding.lottieView.progress = 0f
                    binding.lottieView.cancelAnimation()
                }
            }
            1 -> {
                val recorderFragment = target as RecorderFragment
                // isFirstResume is cleared first, so only the first change after it is set starts
                // the level view.
                if (recorderFragment.isFirstResume) {
                    recorderFragment.isFirstResume = false
                    val level = (sender as ObservableInt).get()
                    recorderFragment.runOnUiThread(RecorderRunnable(recorderFragment, level, 0))
                }
            }
            // Same as type 1, except that the posted runnable gets type 1.
            2 -> {
                val recorderFragment = target as RecorderFragment
                if (recorderFragment.isFirstResume) {
                    recorderFragment.isFirstResume = false
                    val level = (sender as ObservableInt).get()
                    recorderFragment.runOnUiThread(RecorderRunnable(recorderFragment, level, 1))
                }
            }
            else -> (target as androidx.databinding.InverseBindingListener).onChange()
        }
    }
}
