/*
 * Each toggle writes the new checked state straight to preferences; apply updates memory at once
 * and saves to disk in the background.
 */
package listeners

import android.content.Context
import android.widget.CompoundButton
import com.dortazo.voicememos.audiorecorder.voice.ui.main.settings.SettingsFragment

/** Kind 1: the settings' noise-suppression switch, saved in prefs "data" as KEY_NOISE_SUPPRESSION. */
class CheckedChangeListener(private val activity: SettingsFragment, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
            .putBoolean("KEY_NOISE_SUPPRESSION", isChecked).apply()
    }
}
