package app.callbacks

import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.utils.AppHelper
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim

/**
 * The app's confirm buttons (merged into one class by the build); kind picks one, and first,
 * second and third are what it works on. 0: the trim screen's name dialog.
 */
class ActionClickListener(private val kind: Int, private val first: Any, private val second: Any, private val third: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // A valid name closes the dialog and starts making the file.
                val trim = second as CutAudioTrim
                val name = (first as EditText).text.toString().trim()
                if (AppHelper.isValidFileName(trim, name)) {
                    (third as Dialog).dismiss()
                    trim.cutAudio(name)
                }
            }
        }
    }
}
