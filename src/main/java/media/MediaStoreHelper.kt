/*
 * Bridges file paths to MediaStore row ids, and passes length and date formatting on to
 * FormatHelper so callers need only this object.
 */
package media

import android.content.Context
import android.provider.MediaStore
import app.utils.FormatHelper

object MediaStoreHelper {
    /** The MediaStore audio row id of the file at path, or -1 when MediaStore has no row for it. */
    @JvmStatic
    fun getAudioId(context: Context, path: String): Long {
        // Matches on the DATA column, the file's absolute path, with the path bound as an argument
        // so quotes in it need no escaping.
        context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Audio.Media._ID),
            MediaStore.Audio.Media.DATA + "=?",
            arrayOf(path),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) return cursor.getLong(0)
        }
        return -1L
    }

    /** A length in ms as "mm:ss" (FormatHelper.v). */
    @JvmStatic
    fun formatDuration(ms: Long): String = FormatHelper.formatDuration(ms)

    /** A date in epoch ms as FormatHelper.u shows it. */
    @JvmStatic
    fun formatDate(epochMs: Long): String = FormatHelper.formatDate(epochMs)
}
