/*
 * Handles clicks on the buttons of RateYakinDialog, with mode choosing the action. Mode 0 is the
 * rate button: it does nothing until a star is picked, then marks KEY_IS_RATED in the
 * package-named preferences, dismisses the dialog, shows a thank-you toast and, for a rating of 5,
 * calls AppRater. Unlike RateDialogButtonListener, it leaves the activity open. Any other mode
 * only dismisses the dialog.
 */
package ratedialog

import android.content.Context
import android.view.View
import android.widget.Toast
import app.rating.AppRater
import com.dortazo.voicememos.audiorecorder.voice.R

internal class RateDialogClickListener(
    private val dialog: RateYakinDialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                if (dialog.rating != RateYakinDialog.defaultRating) {
                    val context = dialog.hostContext
                    context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                        .edit().putBoolean("KEY_IS_RATED", true).apply()
                    dialog.dialog!!.dismiss()
                    // Ratings below 5 get only the toast, and a rating of 5 also calls
                    // AppRater.rateApp.
                    if (dialog.rating <= 4) {
                        Toast.makeText(
                            context,
                            dialog.getString(R.string.string_thank_you_rate),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    } else if (dialog.rating == 5) {
                        Toast.makeText(
                            context,
                            dialog.getString(R.string.string_thank_you_rate),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        AppRater.rateApp(context)
                    }
                }
            }

            else -> {
                dialog.dialog!!.dismiss()
            }
        }
    }
}
