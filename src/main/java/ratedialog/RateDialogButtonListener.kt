/*
 * Handles clicks on the buttons of RateMainDialog, with mode choosing the action. Mode 0 is the
 * rate button: once a star is picked, it stores KEY_IS_RATED in the package-named preferences,
 * dismisses the dialog, shows a thank-you toast, calls AppRater for a rating of 5 and finishes the
 * host Activity with finishAffinity. Any other mode increments "counts" in the "dataAudio"
 * preferences and finishes the Activity, but only when the host is an Activity.
 */
package ratedialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import app.rating.AppRater
import com.dortazo.voicememos.audiorecorder.voice.R

internal class RateDialogButtonListener(
    private val dialog: RateMainDialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // While rating is still defaultRating (0), the click does nothing and the dialog
                // stays open.
                if (dialog.rating != RateMainDialog.defaultRating) {
                    val context = dialog.hostContext
                    context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                        .edit().putBoolean("KEY_IS_RATED", true).apply()
                    dialog.dialog!!.dismiss()
                    // Ratings 1 to 4 get only the toast, and a rating of 5 also calls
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
                    if (context is Activity) {
                        (context as Activity).finishAffinity()
                    }
                }
            }

            else -> {
                val context: Context = dialog.hostContext
                if (context is Activity) {
                    var dataAudio = 0
                    val sharedPrefs =
                        context.getSharedPreferences("dataAudio", 0)
                    val editor = sharedPrefs.edit()
                    // counts defaults to 1 when it is absent, so the first "not now" click stores
                    // 2.
                    dataAudio = sharedPrefs.getInt("counts", 1)
                    editor.putInt("counts", ++dataAudio)
                    editor.apply()
                    (dialog.hostContext as Activity).finishAffinity()
                }
            }
        }
    }
}
