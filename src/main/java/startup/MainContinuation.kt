/*
 * Runs once, when the update check completes, and picks the first screen after the splash from a
 * shared-preferences flag. The chosen intent goes to AdLauncher instead of being started directly,
 * and the splash then finishes itself.
 */
package startup

import android.content.Context
import android.content.Intent
import app.utils.AdLauncher
import app.utils.InstallUpdatedListener
import com.dortazo.voicememos.audiorecorder.voice.ui.language.LanguageStartActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.splash.SplashActivity

/**
 * Splash's way on once the update check lets the user in: the first run (KEY_FIRST_INTRO not yet
 * cleared by the permission screen) starts onboarding with the language screen, later runs go
 * straight home.
 */
class MainContinuation(private val activity: SplashActivity) : InstallUpdatedListener {
    override fun onComplete() {
        // The preferences file is named after the package. The default of true means a fresh
        // install, with no stored flag, counts as a first run.
        val firstRun = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
            .getBoolean("KEY_FIRST_INTRO", true)
        val next = if (firstRun) {
            Intent(activity, LanguageStartActivity::class.java)
        } else {
            Intent(activity, MainActivity::class.java)
        }
        AdLauncher.launch(activity, activity, next)
        activity.finish()
    }
}
