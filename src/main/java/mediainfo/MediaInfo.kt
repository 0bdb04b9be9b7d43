/*
 * Turns a content, file or document Uri into a MediaInfo record of name, duration, path, date
 * added in milliseconds and size. resolveInfo picks the route: document ids from the media
 * provider and plain content Uris go through queryInfo, which reads the first row of a MediaStore
 * query, while file Uris yield only their path. Everything else, including documents from other
 * providers, is copied into the app's files directory and described from that copy, with its
 * duration read by MediaMetadataRetriever. Depending on where it fails, a failure gives either
 * null or a record of empty strings and zeros.
 */
package mediainfo

import android.annotation.SuppressLint
import android.app.Application
import android.content.ContentResolver
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import java.io.File
import java.io.FileOutputStream

/** The name the import code calls MediaInfo's resolver by. */
typealias MediaInfoResolver = MediaInfo

/**
 * Every field is nullable and defaults to null, so the file-Uri route can fill in only the path.
 */
class MediaInfo(
    val name: String? = null,
    val duration: Long? = null,
    val path: String? = null,
    val dateAdded: Long? = null,
    val size: Long? = null
) {

    companion object {
        /**
         * Reads only the first row of the query, and returns null when there is no cursor or the
         * query finds no rows. A null uri throws NullPointerException at the !! below.
         */
        fun queryInfo(
            application: Application,
            uri: Uri?,
            selection: String?,
            selectionArgs: Array<String>?
        ): MediaInfo? {
            var cursor: Cursor? = null
            val columns = arrayOf(
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Video.VideoColumns.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.SIZE,
                MediaStore.Video.VideoColumns.DATE_ADDED
            )
            try {
                val resolver: ContentResolver = application.contentResolver
                cursor = resolver.query(uri!!, columns, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {

                    val displayNameColumn: Int = cursor
                        .getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME)
                    var name: String? =
                        if (cursor.isNull(displayNameColumn)) null else cursor.getString(displayNameColumn)
                    name = name ?: ""

                    Log.e("TAG", "getDataColumn: $name")

                    // Cuts the name at its first dot, so "clip.v2.mp4" becomes "clip"; a leading
                    // dot, as in ".hidden", is at index 0 and is kept.
                    val substring = name.indexOf(".")
                    if (substring > 0) {
                        name = name.substring(0, substring)
                    }
                    // Unlike the other lookups, this one throws IllegalArgumentException when the
                    // DATA column is absent.
                    val column_index: Int = cursor
                        .getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA)
                    val path: String =
                        (if (cursor.isNull(column_index)) null else cursor.getString(column_index)) ?: ""
                    val durationColumn: Int = cursor
                        .getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
                    val duration =
                        (if (cursor.isNull(durationColumn)) null else cursor.getLong(durationColumn)) ?: 0L
                    // A missing value falls back to 1, so the result is 1000 ms rather than 0; a
                    // stored 1,000 s becomes 1,000,000 ms.
                    val dateAddedColumn: Int = cursor
                        .getColumnIndex(MediaStore.Video.VideoColumns.DATE_ADDED)
                    // date_added is stored in seconds
                    val dateAdded =
                        ((if (cursor.isNull(dateAddedColumn)) null else cursor.getLong(dateAddedColumn)) ?: 1L) * 1000

                    val sizeColumn: Int = cursor
                        .getColumnIndex(MediaStore.Video.VideoColumns.SIZE)
                    val size =
                        (if (cursor.isNull(sizeColumn)) null else cursor.getLong(sizeColumn)) ?: 0L

                    return MediaInfo(name, duration, path, dateAdded, size)
                } else {
                    return null
                }
            } finally {
                // The finally block closes the cursor on both return paths and on any exception.
                cursor?.close()
            }
        }

        @SuppressLint("NewApi")
        public fun resolveInfo(context: Application, uri: Uri): MediaInfo? {

            // A document Uri from any other authority matches neither inner branch and falls
            // through to the copy route below.
            if (DocumentsContract.isDocumentUri(context, uri)) {

                if ("com.android.providers.media.documents" == uri.authority) {

                    // An id such as "video:42" splits into the type "video" and the row id "42",
                    // which is then bound to "_id=?".
                    val id = DocumentsContract.getDocumentId(uri)

                    val split =
                        id.split(":".toRegex()).toTypedArray()

                    val type = split[0]

                    // An unknown type gives null here, and queryInfo then throws at its !!.
                    val contentUri =  when (type) {
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }


                    return queryInfo(context, contentUri, "_id=?", arrayOf(split[1]))


                }
            } else {
                if ("content".equals(uri.scheme, ignoreCase = true)) {
                    return queryInfo(context, uri, null, null)
                } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                    return MediaInfo(path = uri.path)
                }
            }

            // Otherwise copy the content into the app's files directory and read it from there
            val contentResolver: ContentResolver = context.contentResolver
            return if (contentResolver.equals(null)) {
                null
            } else {
                var filePath = ""
                // The query has a null projection, and only the first row's display name and size
                // are read; with no row, the name stays empty and the size stays 0, and that size
                // only reaches the logs.
                val cursor = contentResolver.query(uri, null, null, null, null, null)

                var size = 0
                cursor?.use {
                    if (it.moveToFirst()) {
                        filePath = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))

                        size = it.getInt(it.getColumnIndex(OpenableColumns.SIZE))
                    }
                }

                val filesDir = context.filesDir
                // An empty display name makes this path the files directory itself; its canonical
                // path lacks the trailing separator, so the check below returns the empty record.
                val fullPath = filesDir.absolutePath + File.separator + filePath
                val splitName: String = fullPath.substring(fullPath.lastIndexOf('/') + 1)
                val file = File(fullPath)
                try {

                    val baseDir = filesDir.canonicalPath + File.separator
                    // A name containing "../" resolves outside filesDir and is rejected here with
                    // a record of empty strings and zeros.
                    if (!file.canonicalPath.startsWith(baseDir)) {
                        return MediaInfo("", 0, "", 0, 0)
                    }

                    // A null stream returns null, not the empty record.
                    val iStream = contentResolver.openInputStream(uri) ?: return null

                    // FileOutputStream truncates any existing file of the same name, and the loop
                    // then copies the content in 1 KB chunks until read returns -1.
                    val outputStream = FileOutputStream(file)
                    val buffers = ByteArray(1024)
                    var bytesRead = 0
                    while ((iStream.read(buffers).also { bytesRead = it }) > 0) {
                        outputStream.write(buffers, 0, bytesRead)
                    }
                    outputStream.close()
                    iStream.close()
                } catch (e: java.lang.Exception) {
                    // Any exception during the check or the copy ends in the empty record.
                    return MediaInfo("", 0, "", 0, 0)
                }

                Log.d("##file.name", "-------->${file.name}")
                Log.d("##file.uridata", "-------->$uri")
                Log.d("##file.splitName", "-------->$splitName")
                Log.d("##file.size", "-------->$size")
                Log.d("##file.absolutePath", "-------->${file.absolutePath}")

                val name = file.name
                val path = file.absolutePath
                // The date added is the time of the copy, not a date taken from the source.
                val dateAdded = System.currentTimeMillis()

                // The size is the length of the copy on disk, not the provider's reported size.
                val sizeUri = file.length()
                var duration: Long = 0


                if (file.exists()) {
                    val retriever = MediaMetadataRetriever()
                    try {
                        // Duration is read from the source uri rather than from the copy; if
                        // reading fails or the value is not a number, it stays 0, and release runs
                        // either way.
                        retriever.setDataSource(context, uri)
                        duration =
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                ?.toLongOrNull() ?: 0

                    } catch (e: Exception) {

                    } finally {
                        retriever.release()
                    }
                }
                MediaInfo(name, duration, path, dateAdded, sizeUri)
            }
        }

    }
}
