/*
 * Reads and writes one string preference, and getFormatName returns the same stored value as
 * getFormat. setFormat uses apply, so the write reaches disk later, but the next getFormat in this
 * process already sees it.
 */
package app.utils

import android.content.Context

/**
 * The recording format chosen in Settings ("mp4", "mp3" or "wav"), saved in prefs "data": the
 * extension of new recordings and the label of the settings row. mp3 until one is chosen.
 */
object AudioFormatHelper {
    private const val KEY_FORMAT = "KEY_AUDIO_FORMAT"

    @JvmStatic
    fun getFormat(context: Context): String =
        context.getSharedPreferences("data", Context.MODE_PRIVATE).getString(KEY_FORMAT, null) ?: "mp3"

    @JvmStatic
    fun getFormatName(context: Context): String = getFormat(context)

    @JvmStatic
    fun setFormat(context: Context, format: String) {
        context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString(KEY_FORMAT, format).apply()
    }
}
