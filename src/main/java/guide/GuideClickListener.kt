/*
 * Every click, whatever its kind, starts MainActivity and then finishes the guide, so pressing
 * Back from home does not bring the guide back.
 */
package guide

import android.content.Intent
import android.view.View
import com.dortazo.voicememos.audiorecorder.voice.ui.guide.GuideActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity

/** The guide's texts (kind 1 Continue, kind 0 the one below it): both leave the guide for home. */
class GuideClickListener(private val activity: GuideActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
