package ui.main.listeners

import android.content.DialogInterface

/**
 * Click listener that just cancels the source dialog.
 */
class DialogCancelListener(private val mode: Int = 0) : DialogInterface.OnClickListener {
    /**
     * Every mode calls cancel(), so the dialog's cancel listener also fires. The mode changes
     * nothing.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> dialog.cancel()
            else -> dialog.cancel()
        }
    }
}
