/*
 * Closes the trim screen when a dialog button is clicked; every action value ends in
 * host.finish(), and the clicked button index i is not used.
 */
package app.callbacks

import android.content.DialogInterface
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim

class FinishActivityClickListener(
    val host: CutAudioTrim,
    val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        when (action) {
            0 -> {
                host.finish()
            }

            1 -> {
                host.finish()
            }

            else -> {
                host.finish()
            }
        }
    }
}
