/*
 * Acts as a callback invoked with one untyped value, and reacts according to the mode set at
 * construction. Mode 0 ignores the value and closes both panels on the playback screen. Every
 * other mode treats the value as a string resource id and shows it as a toast. Mode 1 also closes
 * the screen when the message is the deletion message, and modes other than 0, 1 and 2 center the
 * toast.
 */
package app.viewfile

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity

class ViewFileResultCallback(private val activity: ViewFileActivity, private val mode: Int) :
    Function1<Any?, Any?> {

    /**
     * Every call returns Unit. For modes other than 0, v must be a non-null Int, otherwise the
     * cast throws.
     */
    override fun invoke(v: Any?): Any {
        when (mode) {
            0 -> {
                // The speed panel, tracked by isVolumeMenuShown, and the volume panel, tracked by
                // isSpeedMenuShown, are both closed and their flags cleared.
                activity.findViewById<TextView>(R.id.tv_speed)
                    .setBackgroundResource(R.drawable.ic_speed)
                activity.findViewById<View>(R.id.bg_speed).visibility = View.GONE
                activity.isVolumeMenuShown = false
                activity.findViewById<ImageView>(R.id.btn_volume)
                    .setImageResource(R.drawable.ic_volume)
                activity.findViewById<View>(R.id.bg_volume).visibility = View.GONE
                activity.isSpeedMenuShown = false
            }

            1 -> {
                val code = v as Int
                showResultToast(code)
            }

            2 -> {
                val code = v as Int
                showResultToast(code)
            }

            else -> {
                val code = v as Int
                showResultToast(code)
            }
        }
        return Unit
    }

    private fun showResultToast(code: Int) {
        when (mode) {
            1 -> {
                Toast.makeText(activity, activity.getString(code), Toast.LENGTH_SHORT).show()
                // The viewing screen is closed only after a deletion, because its recording no
                // longer exists.
                if (code == R.string.toast_recording_deleted) {
                    activity.finish()
                }
            }

            2 -> {
                Toast.makeText(activity, activity.getString(code), Toast.LENGTH_SHORT).show()
                if (code == R.string.toast_file_renamed) {
                    activity.viewModel!!
                }
            }

            else -> {
                val toast = Toast.makeText(activity, activity.getString(code), Toast.LENGTH_SHORT)
                // The toast is centered with zero offsets, unlike the default placement used by
                // modes 1 and 2.
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        }
    }
}
