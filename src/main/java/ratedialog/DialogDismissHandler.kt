/*
 * Handles a view click for a RatingDialog: mode 0 only dismisses the dialog, and any other mode
 * dismisses it and then calls owner.callback.onConfirm().
 */
package ratedialog

import android.view.View

internal class DialogDismissHandler(private val owner: RatingDialog, private val mode: Int) :
    (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                owner.dismiss()
            }

            else -> {
                owner.dismiss()
                owner.callback.onConfirm()
            }
        }
    }
}
