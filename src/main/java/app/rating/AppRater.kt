/*
 * Tries the store app's own URI scheme first. When no installed app handles it, startActivity
 * throws ActivityNotFoundException, and the same package id opens as a web page instead.
 */
package app.rating

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the app's store page: the store app, or the web page when no store app is there. */
object AppRater {
    @JvmStatic
    fun rateApp(context: Context) {
        val id = context.packageName
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id"))
            )
        }
    }
}
