package media

import android.content.Context
import android.provider.MediaStore

object MediaStoreHelper {
    /** The MediaStore audio row id of the file at path, or -1 when MediaStore has no row for it. */
    @JvmStatic
    fun getAudioId(context: Context, path: String): Long {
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
}
