/*
 * Dispatches clicks for three screens by index and casts target to that screen's activity;
 * unlisted indexes do nothing. The intro and language screens finish themselves after starting the
 * next activity, so back does not return to them. Index 11 hands the click to the player screen's
 * back handling.
 */
package app.clicks

import android.content.Context
import android.content.Intent
import android.view.View
import com.dortazo.voicememos.audiorecorder.voice.ui.intro.IntroActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.language.LanguageStartActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.permission.PermissionActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity

/** The app's click listeners in one class; index picks one. */
class NavigationClickListener(private val target: Any, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            7 -> {
                // Intro's Next: the next page, and from the last one on to the permissions.
                val activity = target as IntroActivity
                val pager = activity.binding.pager
                // With three pages, items 0 and 1 move on to the next page, and item 2, the last,
                // opens PermissionActivity.
                if (pager.currentItem < activity.pagerAdapter.itemCount - 1) {
                    pager.currentItem = pager.currentItem + 1
                } else {
                    activity.startActivity(Intent(activity, PermissionActivity::class.java))
                    activity.finish()
                }
            }
            8 -> {
                // First-run language Done: the tapped language is saved, then the intro follows.
                val activity = target as LanguageStartActivity
                // apply writes to disk asynchronously, but the in-memory preferences already hold
                // the new language when IntroActivity starts.
                activity.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                    .putString("KEY_LANGUAGE", activity.selectedLanguage).apply()
                activity.startActivity(
                    Intent(activity, IntroActivity::class.java).putExtra("INTRO_FROM_SPLASH", true)
                )
                activity.finish()
            }
            11 -> (target as ViewFileActivity).onBackPressed()
        }
    }
}
