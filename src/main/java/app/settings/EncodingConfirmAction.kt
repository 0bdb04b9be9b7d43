/*
 * Handles the OK press of the encoding dialog. It saves the first format whose icon tag reads
 * "checked", testing mp4, then mp3, then wav. It then refreshes the settings format label and
 * cancels the dialog.
 */
package app.settings

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import com.dortazo.voicememos.audiorecorder.voice.ui.main.settings.SettingsFragment
import app.databinding.SettingsBinding
import app.utils.AudioFormatHelper

class EncodingConfirmAction(
    val mp4: ImageView, val fragment: SettingsFragment,
    val mp3: ImageView, val wav: ImageView, val dialog_encoding: Dialog
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (mp4.tag == "checked") {
            AudioFormatHelper.setFormat(fragment, "mp4")
        } else if (mp3.tag == "checked") {
            AudioFormatHelper.setFormat(fragment, "mp3")
        } else if (wav.tag == "checked") {
            AudioFormatHelper.setFormat(fragment, "wav")
        }
        // If no tag is checked, the stored format is left as it was, but the label is still
        // redrawn from it, e.g. "(mp3)".
        val settingsBinding = fragment.binding
        val format = "(" + AudioFormatHelper.getFormat(fragment) + ")"
        settingsBinding.tvFormat.text = format
        dialog_encoding.cancel()
    }
}
