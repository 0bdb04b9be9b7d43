/*
 * The action comes from the kind set at construction, not from the which argument, so each button
 * gets its own instance.
 */
package listeners

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.dortazo.voicememos.audiorecorder.voice.ui.permission.PermissionActivity

/**
 * The buttons of the permission screen's "denied" dialogs: 0 (storage) and 2 (microphone) open the
 * app's settings page for a result under request code 0 or REQUEST_CAMERA, so the switches are
 * refreshed on return; 1 and 3 close the dialog.
 */
class PermissionDialogListener(private val activity: PermissionActivity, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0, 2 -> activity.startActivityForResult(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName)),
                if (kind == 0) 0 else PermissionActivity.REQUEST_CAMERA
            )
            else -> dialog.cancel()
        }
    }
}
