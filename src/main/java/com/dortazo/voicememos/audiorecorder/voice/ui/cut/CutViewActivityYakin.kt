/*
 * Shows the details of one Recording received through the intent, lets the user share its audio
 * file or move to the list, home or recorder screens, and hosts an optional native ad. onCreate
 * reads the extras, fills the text views and sets path and the format label; shareVoice later
 * reuses path. The ad frame is filled, cleared or hidden according to AppSettings and consent, and
 * onResume re-evaluates only its visibility. Two openActivity extensions start screens by class,
 * one of them with a window animation style.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.cut

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.utils.FormatHelper
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdManager
import com.nlbn.ads.util.AdHelper
import com.nlbn.ads.util.ConsentManager
import com.dortazo.voicememos.audiorecorder.voice.BuildConfig
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import app.recording.RecordingRepository
import compat.ActivityContract
import android.app.Activity
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin as ListRecordActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder.RecorderFragment as HomeActivity
import app.utils.AppSettings
import kotlinx.coroutines.launch
import app.callbacks.AdViewUpdater
import java.io.File

class CutViewActivityYakin : ActivityContract() {
    /**
     * Stays null when the DATA_RECORD extra is absent or fails the cast; the detail views then
     * keep their layout text.
     */
    var recording: Recording? = null
    lateinit var recordingsRepository: RecordingRepository
    /**
     * Filled from recording in onCreate and read by shareVoice for both the file URI and the MIME
     * type.
     */
    private var path = ""
    private var fromRecord = false
    /**
     * super runs first. Then, only for screens opened with FROM_RECORD_KEY set to true, the static
     * CutActivity.tooglerecyle is inverted once.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (fromRecord) {
            lifecycleScope.launch {
                CutActivity.tooglerecyle = !CutActivity.tooglerecyle
            }
        }
    }

    override fun onCreate(_savedInstanceState: Bundle?) {

        super.onCreate(_savedInstanceState)
        setContentView(R.layout.activity_cut_view_yakin)
        // Sticky immersive mode: both system bars are hidden, and a swipe shows them only briefly.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        val decorView = window.decorView
        // visibility and FULLSCREEN is 0 whenever the status bar is shown. For example, visibility
        // 0 gives 0 and re-applies the flags, this time with plain IMMERSIVE; once the bit is set
        // again, the listener does nothing.
        decorView.setOnSystemUiVisibilityChangeListener { visibility: Int ->
            // The system bars became visible; hide them again.
            if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
                decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            or View.SYSTEM_UI_FLAG_IMMERSIVE)
            }
        }
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // getSerializableExtra returns a Serializable. A value of another type throws
        // ClassCastException, which is logged and leaves recording null.
        if (intent.hasExtra("DATA_RECORD")) {
            try {
                recording = intent.getSerializableExtra("DATA_RECORD") as Recording?
            } catch (e: Exception) {
                Log.e("CutViewActivityYakin", e.message, e)
            }
        }
        fromRecord = intent.getBooleanExtra("FROM_RECORD_KEY", false)
        recordingsRepository = RecordingRepository()

        if(AppSettings.isBlueTheme) {
            findViewById<TextView>(R.id.tvFileName).setTextColor(getColor(R.color.color_blue))
        }

        if(recording != null) {
            findViewById<TextView>(R.id.tvFileName).text = recording!!.name
            findViewById<TextView>(R.id.tvFileLength).text =
                FormatHelper.formatDuration(recording!!.length)
            findViewById<TextView>(R.id.tvDateAdded).text =
                FormatHelper.formatDate(recording!!.timeAdded)
            findViewById<TextView>(R.id.tvFileSize).text =
                FormatHelper.formatSize(recording!!.fileSize)
            path = recording!!.path
            Log.e("TAG", "initView: $path")
            // The format label is everything after the first dot in the whole path. So /x/rec.mp3
            // gives mp3, but /a.b/rec.wav gives b/rec.wav; with no dot, the label keeps its layout
            // text.
            val dotPosition = path.indexOf('.')
            if (dotPosition != -1) {
                val substring = path.substring(dotPosition + 1)
                Log.e("TAG", "onBindViewHolder: $substring")
                findViewById<TextView>(R.id.tv_format).text = substring
            }
        }

        findViewById<View>(R.id.btn_share).setOnClickListener { v: View? -> shareVoice() }
        findViewById<View>(R.id.btn_list).setOnClickListener {
            openActivity(R.style.RightToLeftAnimTransition, ListRecordActivity::class.java)
        }

        // The ad frame has three outcomes: ads on with consent fill it, ads on without consent
        // empty and hide it, and ads off only empty it.
        if (AppSettings.isAdsEnabled) {
            if (AppSettings.isAdsEnabled && ConsentManager.getInstance(this).consentInformation.canRequestAds()) {
                setNativeBanner()
            } else {
                findViewById<FrameLayout>(R.id.frNativeAds).removeAllViews()
                findViewById<FrameLayout>(R.id.frNativeAds).visibility = View.GONE
            }
        } else {
            findViewById<FrameLayout>(R.id.frNativeAds).removeAllViews()
        }
        findViewById<ImageView>(R.id.img_home).setOnClickListener {
            openActivity<MainActivity>()
        }
        findViewById<LinearLayout>(R.id.btn_recorder).setOnClickListener {
            openActivity(R.style.RightToLeftAnimTransition, HomeActivity::class.java)
        }
    }

    /**
     * A cached AppSettings.nativeAd is shown at once in the layout that matches the theme.
     * Otherwise a new ad is requested with the native_all string, and AdViewUpdater receives this
     * activity and the same layout.
     */
    private fun setNativeBanner() {
        val layout =
            if (AppSettings.isBlueTheme) R.layout.layout_native_small_new_blue else R.layout.layout_native_small_new
        val nativeAd = AppSettings.nativeAd

        if (nativeAd != null) {
            val adView = LayoutInflater.from(this)
                .inflate(layout, null) as NativeAdView
            // Clearing the frame first keeps at most one ad view in it.
            findViewById<FrameLayout>(R.id.frNativeAds).removeAllViews()
            findViewById<FrameLayout>(R.id.frNativeAds).addView(adView)
            AdManager.getInstance().populateNativeAdView(nativeAd, adView);
        } else {
            AdManager.getInstance().loadNativeAd(AdViewUpdater(this, layout, 1),this, getString(R.string.native_all))
        }
    }

    private fun shareVoice() {

        try {
            val uri1 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    this,
                    "${BuildConfig.APPLICATION_ID}.provider",
                    File(path)
                )

            } else {
                Uri.fromFile(File(path))
            }
            val uris: ArrayList<Uri?> = ArrayList()
            uris.add(uri1)
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            // Each extension is searched for anywhere in the path, and the first match wins; for
            // example, rec.mp3.wav gets audio/mpeg. If nothing matches, no type is set.
            if (path.contains(".mp3")) {
                intent.type = "audio/mpeg"
            } else if (path.contains(".m4a")) {
                intent.type = "audio/mp4"
            } else if (path.contains(".caf")) {
                intent.type = "audio/x-caf"
            } else if (path.contains(".flac")) {
                intent.type = "audio/flac"
            } else if (path.contains(".ogg")) {
                intent.type = "audio/ogg"
            } else if (path.contains(".wav")) {
                intent.type = "audio/wav"
            }
            intent.putExtra(Intent.EXTRA_STREAM, uris)
            startActivity(Intent.createChooser(intent, getString(R.string.share_recording)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Removed from AdHelper's ignore list on every resume.
        AdHelper.getInstance().removeIgnoredActivity(CutViewActivityYakin::class.java)
        // Runs on every resume; the frame stays GONE where onCreate hid it because ads cannot be
        // requested.
        findViewById<FrameLayout>(R.id.frNativeAds).visibility =
            if (AppSettings.isAdsEnabled && !ConsentManager.getInstance(this).consentInformation.canRequestAds()) View.GONE else View.VISIBLE
    }

    companion object
}

/** Opens the screen cls, with the window animations of the style animStyle. */
fun Activity.openActivity(animStyle: Int, cls: Class<*>) {
    // The animation style is set on the current window before the new screen starts.
    window.setWindowAnimations(animStyle)
    startActivity(Intent(this, cls))
}

/**
 * The reified T supplies the class, so callers write openActivity<MainActivity>(); this overload
 * changes no window animation.
 */
inline fun <reified T : Activity> Activity.openActivity() = startActivity(Intent(this, T::class.java))
