/*
 * Acts as the launch screen: when it is not the task root and was started as a launcher MAIN
 * intent it finishes at once, otherwise it posts TickRunnable, applies the saved language, starts
 * a remote config fetch and builds an InAppUpdater. The updater's continuation depends on the
 * launching intent. With a data URI the intent is treated as an opened file: its metadata is read,
 * its content is copied into the cache directory by copyUriToCache, and the result is wrapped in a
 * Recording for OpenFileContinuation; without one, MainContinuation is used. Later lifecycle
 * callbacks drive the updater, re-reading update info on resume and completing its listener when
 * the update screen returns a non-OK result.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.splash

import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import app.callbacks.TickRunnable
import config.RemoteConfigSettings

import startup.MainContinuation
import startup.OpenFileContinuation

import app.utils.CommonHelpers
import app.callbacks.ResultCallback
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import app.utils.StringHelper
import com.nlbn.ads.util.AdManager
import com.nlbn.ads.util.AdHelper
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording

import bindings.ViewLookup
import config.RemoteConfig
import config.RemoteConfigSettingsBuilder
import app.databinding.ProgressBinding
import holder.ConfigHolder
import refs.ValueRef
import app.tasks.TaskDispatcher
import app.utils.InAppUpdater

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

import ui.main.listeners.BaseBindingActivity

class SplashActivity :
    BaseBindingActivity<ProgressBinding>() {
    lateinit var inAppUpdate: InAppUpdater
    var remoteConfigHolder: ConfigHolder? = null
    /**
     * Starts at NONE_VALUE (0) and is set to 0 again in initViews just before timeoutRunnable is
     * first posted.
     */
    var counter = NONE_VALUE
    val handler = Handler(Looper.getMainLooper())
    /**
     * Created with the activity itself, so the runnable holds a reference to this instance.
     */
    val timeoutRunnable: Runnable = TickRunnable(this, 26)
    public override fun initViews() {
        // Already running in another task: close this launcher instance.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
            intent.action != null && intent.action.equals("android.intent.action.MAIN", false)
            ) {
            // Returning here leaves inAppUpdate unset, which is why onResume and onDestroy check
            // isInitialized before touching it.
            finish()
            return
        }
        counter = 0
        // Posting to the main looper runs the runnable on the UI thread after initViews returns,
        // not inline.
        handler.post(timeoutRunnable)
        CommonHelpers.applySavedLanguage(this)

        Log.e("TAG", "initRemoteConfig: " + 3600L)
        val remoteConfig1 = RemoteConfig.getInstance()
        val builder = RemoteConfigSettingsBuilder()
        builder.setMinimumFetchIntervalInSeconds(3600L)
        val settings = RemoteConfigSettings()
        settings.a = builder.fetchTimeoutInSeconds
        settings.b = builder.minimumFetchIntervalInSeconds
        // The 3600-second minimum fetch interval and the builder's fetch timeout are copied into
        // settings, and Tasks.call runs the dispatcher on the remote config's executor rather than
        // the UI thread.
        val taskDispatcher = TaskDispatcher(5, remoteConfig1, settings)
        Tasks.call(remoteConfig1.executor, taskDispatcher)

        remoteConfig1.fetch()
        remoteConfig1.fetchAndActivate()
        // The listener is bound to this activity, so the Tasks API drops it once the activity
        // stops; ResultCallback sees the outcome only if the fetch finishes while the splash is
        // still running.
        remoteConfig1.fetchAndActivate()
            .addOnCompleteListener(
                this, ResultCallback(remoteConfig1, 3)
            )

        // force_update is read synchronously below, so it reflects the values active at this
        // moment, not the fetch just started, which completes asynchronously.
        val remoteConfig = RemoteConfig.getInstance()
        val uri: Uri? = intent.data
        if (uri != null) {
            // Filled in either branch below and then handed to OpenFileContinuation.
            var type = ValueRef()
            val mmr = MediaMetadataRetriever()
            mmr.setDataSource(this, intent.data)
            mmr.setDataSource(this, intent.data)
            // The embedded title, when present, becomes the recording name; otherwise the file
            // name from the copied or original path is used.
            val type1 = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
            // "65000" becomes 65000; a file whose metadata has no duration gets 0.
            val durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "0"
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_YEAR)
            mmr.release()
            FirebaseAnalytics.getInstance(this).logEvent("open_other_file", Bundle())
        // The content is copied into cacheDir first; if that throws, the Recording points at the
        // URI's own path instead, with the same name and duration rules.
        try {
            val copyUriToCache = copyUriToCache(this, uri)
            val fileName = extractFileName(copyUriToCache.path)
            // The id -1 and the trailing values are fixed; the path loses any "/document/raw:"
            // prefix, so "/document/raw:/storage/emulated/0/memo.m4a" becomes
            // "/storage/emulated/0/memo.m4a".
            type.value = Recording(
                -1,
                type1 ?: fileName,
                copyUriToCache.path.replace("/document/raw:", "").trim().toString(),
                durationStr.toLong(),
                1654329624624L,
                0
            )
        } catch (e: Exception) {
            val fileName = extractFileName(  uri.path.toString())
            type.value = durationStr.toLong().let {
                Recording(
                    -1,
                    type1 ?: fileName,
                    uri.path.toString().replace("/document/raw:", "").trim().toString(),
                    it,
                    1654329624624L,
                    0
                )
            }
        }
            inAppUpdate = InAppUpdater(
                this,
                remoteConfig.getBoolean("force_update"),
                OpenFileContinuation(this, type)
            )

        } else {
            inAppUpdate = InAppUpdater(
                this,
                remoteConfig.getBoolean("force_update"),
                MainContinuation(this)
            )
        }
    }

    /**
     * Inflated without a parent and the root is cast to RelativeLayout, so the layout's root type
     * must stay RelativeLayout. All three views must exist, though only the progress bar goes into
     * the binding.
     */
    public override fun inflateBinding(layoutInflater: LayoutInflater): ProgressBinding {
        val inflate: View = layoutInflater.inflate(R.layout.activity_splash, null, false)
        val imgIcon: ImageView? = ViewLookup.findChildViewById(R.id.image_splash, inflate)
        val progressBar: ProgressBar? = ViewLookup.findChildViewById(R.id.progressBar, inflate)
        val txtLoadingAd: TextView? = ViewLookup.findChildViewById(R.id.tv_loadingads, inflate)

        // The first required view that is missing from the layout is reported.
        val missingId = when {
            imgIcon == null -> R.id.image_splash
            progressBar == null -> R.id.progressBar
            txtLoadingAd == null -> R.id.tv_loadingads
            else -> return ProgressBinding(
                inflate as RelativeLayout,
                progressBar,
            )
        }
        // getResourceName gives a full name such as package:id/progressBar, which names the
        // missing view in the exception.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The cache file's name comes from the MediaStore DATA column, or the URI's last segment when
     * the query returns no cursor. Any exception there, such as a null path, a missing column or
     * an empty cursor, switches to a name built from the URI string plus the MIME type's
     * extension. If the MIME type maps to no extension, that exception leaves this method and
     * initViews uses the URI path instead.
     */
    @Throws(IOException::class)
    fun copyUriToCache(context: Context, uri: Uri): File {
        var baseName = ""
        var fileName: String
        try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = this.contentResolver.query(uri, proj, null, null, null)
            val filePath: String?
            if (cursor == null) {
                // A null cursor gives the URI's last segment as the name.
                filePath = uri.lastPathSegment
            } else {
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                cursor.moveToFirst()
                filePath = cursor.getString(columnIndex)
                cursor.close()
            }
            fileName = File(filePath!!).name
        } catch (e: Exception) {
            val mimeType = context.contentResolver.getType(uri)
            val extension: String =
                MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)!!

            try {
                // The last "/" segment of the URI string is URL-decoded, so %20 becomes a space,
                // before it is split on "_".
                val segments = uri.toString().split("/").toTypedArray()
                val fileNameEx = segments[segments.size - 1]
                Log.e("fileNameEx", fileNameEx)
                val decodedName = URLDecoder.decode(fileNameEx, StandardCharsets.UTF_8.toString())
                val nameArray = decodedName.split("_").toTypedArray()
                if (nameArray.size > 1) {
                    // Drops the last "_" part and joins the rest back with "_".
                    for (index in 0 until nameArray.size - 1) {
                        // For "memo_draft_42" the parts are memo, draft and 42; index 0 gives
                        // "memo_", index 1 gives "memo_draft", and with extension m4a the name
                        // becomes "memo_draft.m4a".
                        baseName = "$baseName${nameArray[index]}"
                        if (index < nameArray.size - 2) baseName = "$baseName" + "_"
                    }
                } else {
                    baseName = decodedName
                }
                fileName = "$baseName.$extension"
            } catch (e: Exception) {
                fileName = StringHelper.concat(baseName, extension)
            }

        }
        // File(fileName).name keeps only the last path element, and the canonical check rejects
        // names that still resolve outside cacheDir; the name ".", for example, resolves to
        // cacheDir itself and raises IOException.
        val file = File(cacheDir, File(fileName).name)
        if (!file.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
            throw IOException("Invalid file name: $fileName")
        }
        Log.e("xxx", file.toString())
        // If a file of that name already exists, createNewFile leaves it and FileOutputStream
        // truncates it, so an earlier copy is overwritten.
        file.createNewFile()
        try {
            val outputStream = FileOutputStream(file)
            val inputStream = context.contentResolver.openInputStream(uri)
            val buffer = ByteArray(1024)
            var len: Int
            // Copies in 1024-byte chunks until read returns -1 at end of stream; a null input
            // stream makes the !! throw, which is caught below, and the file is returned even when
            // copying stopped early.
            while (inputStream?.read(buffer).also { len = it!! }!! > 0) {
                outputStream.write(buffer, 0, len)
            }
            outputStream.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return file
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the updater's own request code is handled; a non-OK result, such as a cancelled
        // update screen, completes the updater's listener.
        if (requestCode == inAppUpdate.requestCode) {
            if (resultCode != RESULT_OK) {
                inAppUpdate.listener.onComplete()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // inAppUpdate stays unset when initViews finished early for a duplicate launch, so its
        // uses here and in onResume are guarded.
        if (::inAppUpdate.isInitialized) {
            inAppUpdate.appUpdateManager.unregisterListener(inAppUpdate)
        }
        val holder = AdManager.getInstance()
        if (holder.a != null && holder.a!!.isShowing) {
            holder.a!!.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::inAppUpdate.isInitialized) {
            // Update info is requested again on every resume and passed to the updater's
            // onSuccess.
            inAppUpdate.appUpdateManager.appUpdateInfo
                .addOnSuccessListener { appUpdateInfo ->
                    inAppUpdate.onSuccess(
                        appUpdateInfo
                    )
                }
        }
        // Added on each resume; SavedSuccessActivtiy removes its own class from the same AdHelper
        // list in its onResume.
        AdHelper.getInstance().addIgnoredActivity(
            SplashActivity::class.java
        )
    }

    override fun onStop() {
        super.onStop()
        val holder = AdManager.getInstance()
        // The same dismissal runs in onDestroy; this one covers leaving the screen while the
        // activity stays alive.
        if (holder.a != null && holder.a!!.isShowing) {
            holder.a!!.dismiss()
        }
    }

    companion object {
        const val NONE_VALUE = 0

        @JvmStatic
        fun extractFileName(filePath: String): String {
            return try {
                // Returns the text after the last "/", so "/a/b/memo.m4a" gives "memo.m4a"; with
                // no "/" lastIndexOf is -1 and the whole string is returned.
                filePath.substring(filePath.lastIndexOf("/") + 1)
            } catch (e: Exception) {
                "unknown"
            }
        }
    }
}
