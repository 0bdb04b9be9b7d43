/*
 * Routes one main-screen button click to its action by mode. Modes 1 to 5 need both the
 * record-audio and storage permissions; with both granted, the matching NavigateAction is passed
 * to showInterstitialThen, and otherwise the permission bottom sheet opens. Mode 7 and any
 * unlisted mode hide frAds before asking for permissions.
 */
package ui.main.listeners

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.main.settings.SettingsFragment
import app.utils.AppHelper
import androidx.core.app.ActivityCompat as PermissionRequester

/**
 * Handles all the click behaviors on the main screen buttons:
 *  mode 0 → settings, 1-5 → NavigateAction modes 0-4 when permissions are granted,
 *  otherwise the permission bottom sheet, 6 → show sample file toast,
 *  7 → request storage permissions, other → request the record audio permission.
 */
class MainButtonClickListener(
    private val activity: MainActivity,
    private val mode: Int = 0
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Launched through settingsLauncher rather than startActivity, so its result comes
                // back to that launcher's callback.
                activity.settingsLauncher.launch(Intent(activity, SettingsFragment::class.java))
            }
            // Mode n here maps to NavigateAction mode n − 1; for example, mode 3 builds
            // NavigateAction(activity, 2), which opens the recordings list with keyData false.
            1 -> {
                if (AppHelper.hasRecordAudioPermission(activity) && AppHelper.hasStoragePermissions(activity)) {
                    activity.showInterstitialThen(NavigateAction(activity))
                } else {
                    activity.showPermissionBottomSheet()
                }
            }
            2 -> {
                if (AppHelper.hasRecordAudioPermission(activity) && AppHelper.hasStoragePermissions(activity)) {
                    activity.showInterstitialThen(NavigateAction(activity, 1))
                } else {
                    activity.showPermissionBottomSheet()
                }
            }
            3 -> {
                if (AppHelper.hasRecordAudioPermission(activity) && AppHelper.hasStoragePermissions(activity)) {
                    activity.showInterstitialThen(NavigateAction(activity, 2))
                } else {
                    activity.showPermissionBottomSheet()
                }
            }
            4 -> {
                if (AppHelper.hasRecordAudioPermission(activity) && AppHelper.hasStoragePermissions(activity)) {
                    activity.showInterstitialThen(NavigateAction(activity, 3))
                } else {
                    activity.showPermissionBottomSheet()
                }
            }
            5 -> {
                if (AppHelper.hasRecordAudioPermission(activity) && AppHelper.hasStoragePermissions(activity)) {
                    activity.showInterstitialThen(NavigateAction(activity, 4))
                } else {
                    activity.showPermissionBottomSheet()
                }
            }
            6 -> {
                // Shows a short toast with the file_sample string; this mode does no navigation
                // and no permission check.
                Toast.makeText(activity, activity.getString(R.string.file_sample), Toast.LENGTH_SHORT).show()
            }
            7 -> {
                // frAds is asserted non-null, so this throws if the ad container is absent; it is
                // hidden before the storage request starts.
                activity.frAds!!.visibility = View.GONE
                AppHelper.requestStoragePermissions(activity)
            }
            else -> {
                activity.frAds!!.visibility = View.GONE
                val lastError = AppHelper.lastError
                // Requests only RECORD_AUDIO, with request code 1, which is the code the
                // activity's permission result carries for this request.
                PermissionRequester.requestPermissions(activity, arrayOf("android.permission.RECORD_AUDIO"), 1)
            }
        }
    }
}
