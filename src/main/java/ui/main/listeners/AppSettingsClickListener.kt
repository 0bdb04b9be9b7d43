/*
 * Opens the system app-details settings page for this app from a dialog button. It first adds
 * MainActivity to AdHelper's ignored activities, then starts the settings screen for a result.
 */
package ui.main.listeners

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.nlbn.ads.util.AdHelper
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity

/**
 * Click listener that opens the app details settings screen.
 * mode 0 → request code 0, other modes → request code 1.
 */
class AppSettingsClickListener(
    private val activity: MainActivity,
    private val mode: Int = 0
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Both branches build the same intent and differ only in the request code, 0 for mode 0
        // and 1 for every other mode, so the returned result can be told apart.
        when (mode) {
            0 -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:" + activity.getPackageName())
                AdHelper.getInstance().addIgnoredActivity(MainActivity::class.java)
                activity.startActivityForResult(intent, 0)
            }
            else -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:" + activity.getPackageName())
                AdHelper.getInstance().addIgnoredActivity(MainActivity::class.java)
                activity.startActivityForResult(intent, 1)
            }
        }
    }
}
