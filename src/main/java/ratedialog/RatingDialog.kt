package ratedialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.d_2
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder.RecorderFragment

/**
 * The recorder's "skip" confirmation, behind its cancel button: No only closes it, Yes closes it
 * and drops the recording (the screen goes back to waiting, nothing is saved).
 */
class RatingDialog(private val fragment: RecorderFragment) : DialogFragment() {

    fun interface Callback {
        fun onConfirm()
    }

    val callback = Callback { fragment.stopRecording() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_skip_recording, container, false)
        d_2.y(view.findViewById(R.id.btn_skip_no), DialogDismissHandler(this, 0))
        d_2.y(view.findViewById(R.id.btn_skip_yes), DialogDismissHandler(this, 1))
        return view
    }
}
