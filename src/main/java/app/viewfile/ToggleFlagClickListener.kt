/*
 * Toggles one of three boolean options on ViewFileActivity when the view is clicked, and shows its
 * state on the given image. The mode chosen at construction picks the option: 0 is trimming, 1 is
 * mute, and any other value is looping. In each case the image is set from the old value before
 * the flag flips, so the image shows the new state: false becomes checked and true.
 */
package app.viewfile

import android.view.View
import android.widget.ImageView
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity

class ToggleFlagClickListener(
    private val activity: ViewFileActivity,
    private val imageView: ImageView,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // mode picks which of the activity's check flags is toggled and shown on the image
        when (mode) {
            0 -> {
                // The check icon is drawn when trimming is about to turn on, and the uncheck icon
                // when it is about to turn off.
                if (!activity.isTrimming) {
                    imageView.setImageResource(R.drawable.ic_check)
                } else {
                    imageView.setImageResource(R.drawable.ic_uncheck)
                }
                activity.isTrimming = !activity.isTrimming
            }
            1 -> {
                if (!activity.isMuted) {
                    imageView.setImageResource(R.drawable.ic_check)
                } else {
                    imageView.setImageResource(R.drawable.ic_uncheck)
                }
                activity.isMuted = !activity.isMuted
            }
            else -> {
                if (!activity.isLooping) {
                    imageView.setImageResource(R.drawable.ic_check)
                } else {
                    imageView.setImageResource(R.drawable.ic_uncheck)
                }
                activity.isLooping = !activity.isLooping
            }
        }
    }
}
