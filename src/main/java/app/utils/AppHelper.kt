/*
 * Collects app-wide helpers in one singleton, so its fields live for the whole process and are
 * shared by every caller. The helpers do not call each other. Each picks its path from the
 * platform API level, the caller's activity or context, and MediaStore or RingtoneManager. The
 * permission helpers dereference the activity with !!, so passing null throws instead of returning
 * false. Invalid names and custom messages are reported to the user through toasts rather than
 * return codes alone.
 */
package app.utils

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.webkit.MimeTypeMap
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import ui.main.listeners.BaseBindingActivity
import com.dortazo.voicememos.audiorecorder.voice.R
import media.MediaStoreHelper
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets

object AppHelper {

    var lastError = 0
    var conversionProgress = 0
    /**
     * Evaluated once, when the object is first touched, as the public Downloads directory plus
     * "/VoiceRecorder"; it is a plain path string, and nothing here creates the folder.
     */
    val recordingsDir = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DOWNLOADS).toString() + "/VoiceRecorder"
    var cachedPath = ""

    /**
     * Returns true only for a non-empty trimmed name built from ASCII letters, digits and
     * underscores that does not start or end with an underscore; every rejection shows the
     * invalid_name toast first. For example, "memo_1" passes, "memo 1" fails on the space, and
     * "_memo" fails the edge check.
     */
    fun isValidFileName(
        context: BaseBindingActivity<*>,
        rename: String
    ): Boolean {
        // Reject names that contain a double space
        val trimmedName = rename.trim { it <= ' ' }
        if (trimmedName.contains("  ")) {
            Toast.makeText(context, context.getString(R.string.invalid_name), Toast.LENGTH_SHORT)
                .show()
            return false
        }

        // Split into parts and check each non-empty part against the allowed characters
        val parts = trimmedName.split("".toRegex()).dropLastWhile { it.isEmpty() }
        for (part in parts) {
            if (!part.matches("".toRegex())) {
                // Each single character must match this class, so hyphens, spaces, dots and
                // non-ASCII letters are all rejected here.
                if (!part.matches("[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_]*".toRegex())) {
                    Toast.makeText(context, context.getString(R.string.invalid_name), Toast.LENGTH_SHORT).show()
                    return false
                }
            }
        }

        // Check if it starts or ends with special characters
        if (trimmedName.isEmpty() || trimmedName.substring(
                0,
                1
            ).matches("-".toRegex()) || trimmedName.substring(
                0,
                1
            ).matches("_".toRegex()) || trimmedName.substring(
                0,
                1
            ).matches(" ".toRegex()) || trimmedName.substring(
                trimmedName.length - 1,
                trimmedName.length
            ).matches("-".toRegex()) || trimmedName.substring(
                trimmedName.length - 1,
                trimmedName.length
            ).matches("_".toRegex()) || trimmedName.substring(
                trimmedName.length - 1,
                trimmedName.length
            ).matches(" ".toRegex())
        ) {
            // Reached when the name is empty or its first or last character is a hyphen,
            // underscore or space.
            Toast.makeText(context, context.getString(R.string.invalid_name), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    fun hasStoragePermissions(activity: Activity?): Boolean {
        // API 33 and later use the three granular media read permissions, and all three must be
        // granted. Older versions need both legacy external storage read and write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_MEDIA_VIDEO
            ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_MEDIA_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            return ContextCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun hasRecordAudioPermission(activity: Activity?): Boolean {
        return ContextCompat.checkSelfPermission(
            activity!!,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun loadEffectsJson(context: Context): String? {
        return try {
            // Reads the whole asset in one read call into a buffer sized by available(), then
            // decodes it as UTF-8. Any IOException is printed and the method returns null.
            val `is` = context.assets.open("effects.json")
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            String(buffer, StandardCharsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    fun isRated(context: Context): Boolean {
        // Uses the preferences file named after the package; the flag reads false until something
        // stores true under KEY_IS_RATED.
        return context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            .getBoolean("KEY_IS_RATED", false)
    }

    fun requestStoragePermissions(activity: BaseBindingActivity<*>?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Uses request code 0 in both branches, so the activity's permission result callback
            // cannot tell these two requests apart by code.
            ActivityCompat.requestPermissions(
                activity!!,
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
                ),
                0
            )
        } else {
            ActivityCompat.requestPermissions(
                activity!!,
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                0
            )
        }
    }

    fun setAsDefaultRingtone(
        context: BaseBindingActivity<*>,
        ringtoneType: Int,
        path: String
    ) {
        // On API 28 and lower, the file is registered directly in MediaStore through the DATA
        // column, with the flag matching ringtoneType.
        if (Build.VERSION.SDK_INT <= 28) {
            val k = File(path)
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.TITLE, k.name)
            // The MIME type comes from the path's extension; with no recognizable extension, null
            // is stored.
            val extension = MimeTypeMap.getFileExtensionFromUrl(k.absolutePath)
            values.put(
                MediaStore.MediaColumns.MIME_TYPE,
                extension?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) })
            if (RingtoneManager.TYPE_RINGTONE == ringtoneType) {
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true)
            } else if (RingtoneManager.TYPE_ALARM == ringtoneType) {
                values.put(MediaStore.Audio.Media.IS_ALARM, true)
            } else {
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true)
            }
            values.put(MediaStore.MediaColumns.DATA, k.absolutePath)
            val resolver = context.contentResolver
            val uri =
                MediaStore.Audio.Media.getContentUriForPath(k.absolutePath)
            if (uri != null) {
                // Deleting rows with the same DATA path first prevents the insert below from
                // adding a duplicate entry for this file. If uri is null, newUri is null too, and
                // that null is passed on as the default.
                resolver.delete(
                    uri,
                    MediaStore.MediaColumns.DATA + "=?",
                    arrayOf(k.absolutePath)
                )
            }
            val newUri = uri?.let { resolver.insert(it, values) }
            RingtoneManager.setActualDefaultRingtoneUri(
                context,
                ringtoneType,
                newUri
            )
            val secondUri =
                MediaStore.Audio.Media.getContentUriForPath(k.absolutePath)
            if (secondUri != null) {
                resolver.insert(secondUri, values)
            }
        } else {
            try {
                if (Build.VERSION.SDK_INT == 29) {
                    val k = Uri.fromFile(File(path))
                    if (k != null) {
                        val builder = StrictMode.VmPolicy.Builder()
                        val policy = builder.build()
                        StrictMode.setVmPolicy(policy)
                        // Only the three RingtoneManager types are handled; any other value sets
                        // nothing.
                        when (ringtoneType) {
                            RingtoneManager.TYPE_RINGTONE -> RingtoneManager.setActualDefaultRingtoneUri(
                                context,
                                RingtoneManager.TYPE_RINGTONE,
                                k
                            )

                            RingtoneManager.TYPE_ALARM -> RingtoneManager.setActualDefaultRingtoneUri(
                                context,
                                RingtoneManager.TYPE_ALARM,
                                k
                            )

                            RingtoneManager.TYPE_NOTIFICATION -> RingtoneManager.setActualDefaultRingtoneUri(
                                context,
                                RingtoneManager.TYPE_NOTIFICATION,
                                k
                            )
                        }
                    }
                } else {
                    val resolver = context.contentResolver

                    val contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    // On API 30 and later, the audio row id comes from MediaStoreHelper and is
                    // appended to the external audio content Uri.
                    val desiredRingtoneOrNotification =
                        MediaStoreHelper.getAudioId(context, path)
                    val newUri = ContentUris.withAppendedId(
                        contentUri,
                        desiredRingtoneOrNotification
                    )
                    try {
                        // Opens and immediately closes an output stream on the item without
                        // writing; any failure is ignored so the default is still set.
                        resolver.openOutputStream(newUri).use { os -> }
                    } catch (e: Exception) {
                    }
                    when (ringtoneType) {
                        RingtoneManager.TYPE_NOTIFICATION -> RingtoneManager.setActualDefaultRingtoneUri(
                            context,
                            RingtoneManager.TYPE_NOTIFICATION,
                            newUri
                        )

                        RingtoneManager.TYPE_RINGTONE -> RingtoneManager.setActualDefaultRingtoneUri(
                            context,
                            RingtoneManager.TYPE_RINGTONE,
                            newUri
                        )

                        RingtoneManager.TYPE_ALARM -> RingtoneManager.setActualDefaultRingtoneUri(
                            context,
                            RingtoneManager.TYPE_ALARM,
                            newUri
                        )
                    }
                }
            } catch (t: Throwable) {
                // Any Throwable from the API 29+ paths, including security exceptions from the
                // settings write, is logged and never rethrown.
                Log.e("setAsDefaultRingtone err", t.toString())
            }
        }
    }


    /**
     * Inflates custom_toast_layout with no parent and sets the message text. The toast is shown
     * short, at the top, 50 pixels down from the edge.
     */
    fun showCustomToast(context: Context, message: String?) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.custom_toast_layout, null)
        val textView = layout.findViewById<TextView>(R.id.customToastMessage)
        textView.text = message
        val toast = Toast(context)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = layout
        toast.setGravity(Gravity.TOP, 0, 50)
        toast.show()
    }

}
