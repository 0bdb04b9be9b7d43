/*
 * Dispatches on kind to a permission request or to navigation; any kind other than 0 or 1 ends in
 * openGuideScreen.
 */
package listeners

import android.Manifest
import android.view.View
import androidx.core.app.ActivityCompat
import app.utils.AppHelper
import com.dortazo.voicememos.audiorecorder.voice.ui.permission.PermissionActivity

/**
 * The permission screen's controls: 0 the storage switch and 1 the microphone switch ask for their
 * permission (request codes 0 and REQUEST_CAMERA); 2 and 3, its two Go buttons, go on to the guide.
 */
class PermissionClickListener(private val activity: PermissionActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> AppHelper.requestStoragePermissions(activity)
            // The request returns at once; the user's answer arrives later in the activity's
            // onRequestPermissionsResult under this request code.
            1 -> ActivityCompat.requestPermissions(
                activity, arrayOf(Manifest.permission.RECORD_AUDIO), PermissionActivity.REQUEST_CAMERA
            )
            else -> activity.openGuideScreen()
        }
    }
}
