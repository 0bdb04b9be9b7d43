package app.viewfile

import android.content.DialogInterface
import com.bumptech.glide.d_2
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity

/** The player's options dialog closed: the native ad it covered shows again. */
class DismissListener(private val activity: ViewFileActivity, private val kind: Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        d_2.F0(activity.binding.rlNative)
    }
}
