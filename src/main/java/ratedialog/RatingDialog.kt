/*
 * Holds the recorder fragment it reports to and gives each of the layout's two texts its own
 * DialogDismissHandler built from this dialog and an index.
 */
package ratedialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.utils.CommonHelpers
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder.RecorderFragment

/**
 * The recorder's "skip this recording?" question, on the No/Yes layout of the exit dialog: No only
 * closes it, Yes closes it and tells the recorder (callback.onConfirm).
 */
class RatingDialog(val callback: RecorderFragment) : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because DialogFragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.dialog_close_app, container, false)
        // Index 0 goes to the No text and 1 to Yes; what each index does is decided in
        // DialogDismissHandler.
        CommonHelpers.setClickListener(view.findViewById(R.id.tvPopupCloseAppNo), DialogDismissHandler(this, 0))
        CommonHelpers.setClickListener(view.findViewById(R.id.tvPopupCloseAppYes), DialogDismissHandler(this, 1))
        return view
    }
}
