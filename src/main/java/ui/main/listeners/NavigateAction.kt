/*
 * Performs one navigation from MainActivity, chosen by mode; as a Function0 it can be handed to
 * code that runs it later, such as showInterstitialThen. Mode 0 uses startActivity, while every
 * other mode launches through settingsLauncher so a result returns to that launcher.
 */
package ui.main.listeners

import android.content.Intent
import com.dortazo.voicememos.audiorecorder.voice.ui.listrecodernew.ListRecoderNewActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin
import com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder.RecorderFragment
import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.ValmeTorActivity
import kotlin.jvm.internal.Lambda

/**
 * Lambda that performs one of several navigations depending on mode.
 *  Mode 0: record effect screen, 1: recorder screen, 2/3: recordings list (keyData false/true),
 *  other: file view screen.
 */
class NavigateAction(
    private val activity: MainActivity,
    private val mode: Int = 0
) : Function0<Unit>, Lambda<Unit>(0) {
    override fun invoke() {
        // invoke only forwards to navigate, so calling either one gives the same navigation.
        navigate()
    }

    fun navigate() {
        when (mode) {
            0 -> {
                activity.startActivity(Intent(activity, ValmeTorActivity::class.java))
            }
            1 -> {
                activity.settingsLauncher.launch(Intent(activity, RecorderFragment::class.java))
            }
            2 -> {
                val intent = Intent(activity, ListRecoderNewActivity::class.java)
                // Modes 2 and 3 open the same screen and differ only in the keyData boolean extra,
                // false here and true in mode 3.
                intent.putExtra("keyData", false)
                activity.settingsLauncher.launch(intent)
            }
            3 -> {
                val intent = Intent(activity, ListRecoderNewActivity::class.java)
                intent.putExtra("keyData", true)
                activity.settingsLauncher.launch(intent)
            }
            else -> {
                val intent = Intent(activity, FileViewFragmentYakin::class.java)
                // recordingRepository must be set (initViews) here, or this throws.
                val list = activity.recordingRepository.getAllRecordings()
                FileViewFragmentYakin(list, activity.recordingRepository)
                activity.settingsLauncher.launch(intent)
            }
        }
    }
}
