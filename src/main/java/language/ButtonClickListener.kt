/*
 * For kind 0 the code is saved before CommonHelpers.applySavedLanguage runs and before home
 * starts; finishing this screen comes last for every kind.
 */
package language

import android.content.Context
import android.content.Intent
import android.view.View
import app.utils.CommonHelpers
import com.dortazo.voicememos.audiorecorder.voice.ui.language.LanguageActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity

/**
 * The language screen's buttons. Kind 0 (Done) saves the chosen code as KEY_LANGUAGE, applies it
 * and starts the home screen afresh in that language; any other kind (Back) just closes the screen.
 */
class ButtonClickListener(private val activity: LanguageActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                .putString("KEY_LANGUAGE", activity.currentLanguage).apply()
            CommonHelpers.applySavedLanguage(activity)
            activity.startActivity(
                Intent(activity, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        activity.finish()
    }
}
