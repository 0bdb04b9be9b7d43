/*
 * Runs one settings row action, chosen by the option index given at construction: 0 shares the
 * store link, 1 opens the privacy policy, 2 opens the language screen, and any other index offers
 * the rating dialog. The fragment is used directly as the Context for intents, toasts and
 * resources. Its support fragment manager hosts the rating dialog.
 */
package app.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.nlbn.ads.util.AdHelper
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.language.LanguageActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.main.settings.SettingsFragment
import com.dortazo.voicememos.audiorecorder.voice.utils.AppLog
import privacy.PrivacyPolicyHelper
import ratedialog.RateYakinDialog as RateAppDialog
import app.utils.AppHelper

class SettingsItemAction(val fragment: SettingsFragment, val option: Int) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        when (option) {
            // Share the app's store link
            0 -> {
                // The fragment's class is added to AdHelper's ignored list before control passes
                // to the chooser and another app.
                AdHelper.getInstance().addIgnoredActivity(fragment.javaClass)
                val intent = Intent("android.intent.action.SEND")
                intent.type = "text/plain"
                // The share text comes from a format string with two arguments: the app name, and
                // a store URL built by concatenating the package name onto the store prefix.
                intent.putExtra(
                    "android.intent.extra.TEXT",
                    fragment.resources
                        .getString(
                            R.string.common_lang_share_message,
                            *arrayOf<Any>(
                                fragment.resources.getString(R.string.app_name),
                                AppLog.concat(
                                    "https://play.google.com/store/apps/details?id=",
                                    fragment.packageName
                                )
                            )
                        )
                )
                fragment.startActivity(
                    Intent.createChooser(
                        intent,
                        fragment.resources
                            .getString(R.string.common_lang_share)
                    )
                )
            }


            1 -> {
                // The ignored list is updated before startActivity, so it is changed even when
                // opening the policy fails.
                try {
                    AdHelper.getInstance().addIgnoredActivity(fragment.javaClass)
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse(PrivacyPolicyHelper.policyUrl)
                    fragment.startActivity(intent)
                } catch (unused: ActivityNotFoundException) {
                    val toast = Toast.makeText(fragment, " unable to find app", 0)
                    toast.setGravity(17, 0, 0)
                    toast.show()
                }
            }

            2 -> {
                val intent = Intent(
                    fragment,
                    LanguageActivity::class.java
                )
                fragment.startActivity(intent)
            }

            else -> {
                // Users already marked as rated only get a short toast; everyone else gets the
                // dialog under the tag "rate".
                if (!AppHelper.isRated(fragment)) {
                    RateAppDialog().show(
                        fragment.getSupportFragmentManager(),
                        "rate"
                    )
                } else {
                    Toast.makeText(
                        fragment,
                        fragment.getString(R.string.string_you_rated),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
