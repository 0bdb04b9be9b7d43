/*
 * Restores ad views on MainActivity once a dialog is dismissed, with mode picking which container
 * comes back: modes 0 and 1 the optional frAds, mode 2 frNativeAds, and any other mode the
 * rlNative layout.
 */
package ui.main.listeners

import android.content.DialogInterface
import android.view.View
import app.utils.CommonHelpers
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import app.utils.AppSettings

/**
 * Dismiss listener that shows the related views again.
 */
class AdsDismissListener(
    private val activity: MainActivity,
    private val mode: Int = 0
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (mode) {
            0, 1 -> {
                // Nothing is shown when frAds is null or native ads are turned off; the return
                // only leaves onDismiss early.
                activity.frAds?.let {
                    if (AppSettings.isNativeAdEnabled) {
                        CommonHelpers.show(it)
                    } else {
                        return
                    }
                }
            }
            2 -> {
                activity.binding.frNativeAds.setVisibility(View.VISIBLE)
            }
            else -> {
                activity.binding.rlNative.setVisibility(View.VISIBLE)
            }
        }
    }
}
