/*
 * Closes a dialog when a view is clicked. Actions 1 through 6 call cancel, which also runs the
 * dialog's cancel listener before dismissing; action 0 and any other value only dismiss.
 */
package app.callbacks

import android.app.Dialog
import android.view.View

class DialogDismissClickListener(
    val dialog: Dialog,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                dialog.dismiss()
            }

            1 -> {
                dialog.cancel()
            }

            2 -> {
                dialog.cancel()
            }

            3 -> {
                dialog.cancel()
            }

            4 -> {
                dialog.cancel()
            }

            5 -> {
                dialog.cancel()
            }

            6 -> {
                dialog.cancel()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }

}
