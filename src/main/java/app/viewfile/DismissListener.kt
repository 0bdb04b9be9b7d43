/*
 * Runs when the player's options dialog is dismissed by any route, and calls CommonHelpers.show on
 * the activity's rlNative view so it appears again.
 */
package app.viewfile

import android.content.DialogInterface
import app.utils.CommonHelpers
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity

/** The player's options dialog closed: the native ad it covered shows again. */
class DismissListener(private val activity: ViewFileActivity, private val kind: Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        CommonHelpers.show(activity.binding.rlNative)
    }
}
