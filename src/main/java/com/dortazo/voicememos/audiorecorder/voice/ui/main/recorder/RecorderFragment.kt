/*
 * Runs the recording screen as an activity. initViews may load a banner, obtains the view model,
 * registers observers and click actions, and sets the enabled state of the two containers from
 * isSaving. toggleRecording takes one of three branches chosen by isSaving and isProcessing.
 * stopRecording resets the controls, the keep-screen-on flag and AudioLevelViewYakin. The
 * lifecycle calls come in pairs: onStart connects the service and onStop disconnects it. onResume
 * attaches a duration callback, which onPause, the resume and pause branches and stopRecording
 * remove again, and recordingCallback holds the callback attached most recently.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import banner.BannerRequestConfig
import banner.BannerSize

import ui.main.listeners.BaseBindingActivity

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.nlbn.ads.util.AdManager
import com.nlbn.ads.util.ConsentManager
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity

import app.databinding.AudioRecorderViewBinding
import app.databinding.LottieBinding

import app.recorder.BindingCallback
import app.recorder.RecordingViewModel as RecordViewModel
import app.recorder.RecorderAction
import app.recorder.RecorderCallback

import remoteconfig.RemoteConfig

import app.utils.AdLauncher

import app.recorder.listeners.RecorderViewModel

class RecorderFragment: BaseBindingActivity<LottieBinding>() {

    companion object {
        private const val DEFAULT_MODE: Int = 0
    }
    /**
     * This is a constant true, so starting a recording always adds FLAG_KEEP_SCREEN_ON, and only
     * stopRecording clears it.
     */
    val keepScreenOn = true
    var isFirstResume = true
    /**
     * Set true in initViews and cleared when recording starts, pauses or stops. The resume branch
     * turns a true value into isFirstResume = true.
     */
    @JvmField
    var isResumed = true
    var fromValmeTor = false
    var viewModel: RecordViewModel? = null
    var audioLevelView: AudioLevelViewYakin? = null
    private var recordingCallback: BindingCallback? = null

    override fun inflateBinding(layoutInflater: LayoutInflater): LottieBinding {
        return LottieBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // Defaults to false when the extra is absent. onBackPressed branches on this value.
        fromValmeTor = intent.getBooleanExtra("FROM_RECORD_EFFECT_KEY", false)
        // The banner loads only when consent allows ads and AdLauncher.bannerEnabled is set.
        // Otherwise rootFrame is hidden.
        if (ConsentManager.getInstance(this).consentInformation.canRequestAds() && AdLauncher.bannerEnabled) {
            val cfg = BannerRequestConfig().apply {
                title = getString(R.string.banner_all)
                size = BannerSize.Adaptive
                title = getString(R.string.banner_all)
                size = BannerSize.Adaptive
                // toInt keeps only the low 32 bits when the remote long is outside Int range.
                // intervalMillis takes the same number.
                fetchInterval = RemoteConfig.getInstance().getLong("cb_fetch_interval").toInt()
                intervalMillis = fetchInterval

            }
            AdManager.getInstance().loadBanner(
                this,
                findViewById<ViewGroup>(R.id.banner),
                findViewById<ViewGroup>(R.id.shimmer),
                cfg
            )
        }else{
            (binding as LottieBinding).rootFrame.visibility = View.GONE
        }

        isResumed = true
        val recorderViewModel = ViewModelProvider(this).get(RecorderViewModel::class.java)
        val v = ViewModelProvider(this).get(RecordViewModel::class.java).also { viewModel = it }
        // Each stream gets its own RecorderCallback, told apart by the integer 0, 1 or 2.
        v.navigation.observe(this, RecorderCallback(this, 0))
        v.errors.observe(this, RecorderCallback(this, 1))
        v.amplitude.observe(this, RecorderCallback(this, 2))
        v.isSaving.addOnPropertyChangedCallback(BindingCallback(this, 0))
        (binding as AudioRecorderViewBinding).also { it.viewModel = v }

        audioLevelView = findViewById(R.id.audio_view)
        lottieView = findViewById(R.id.lottieanimationview)
        lottieView?.repeatCount = LottieDrawable.INFINITE
        (binding as LottieBinding).leftIcon.setOnClickListener(RecorderAction(this,0))
        (binding as LottieBinding).rightContainer.setOnClickListener(RecorderAction(this,1))
        (binding as LottieBinding).leftContainer.setOnClickListener(RecorderAction(this,2))

        // Matches the containers to isSaving at setup. toggleRecording and stopRecording change
        // them later.
        if (v.isSaving.get()) {
            (binding as LottieBinding).leftContainer.isEnabled = true
            (binding as LottieBinding).leftContainer.isClickable = true

            (binding as LottieBinding).rightContainer.isEnabled = true
            (binding as LottieBinding).rightContainer.isClickable = true
        } else {
            (binding as LottieBinding).leftContainer.isEnabled = false
            (binding as LottieBinding).leftContainer.isClickable = false

            (binding as LottieBinding).rightContainer.isEnabled = false
            (binding as LottieBinding).rightContainer.isClickable = false
        }
        (binding as LottieBinding).rightIcon.setOnClickListener {
            openRecordingList()
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun openRecordingList() {
        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        AdLauncher.openWithAd(this, this, intent)

    }

    fun toggleRecording() {
        isFirstResume = false
        val v = viewModel
        // isSaving false starts a recording, isSaving true with isProcessing false resumes, and
        // both true pauses. viewModel must already be set by initViews, or the !! throws.
        if (!v!!.isSaving.get()) {
            // start recording
            isResumed = false
            (binding as LottieBinding).leftContainer.isEnabled = true
            (binding as LottieBinding).leftContainer.isClickable = true

            (binding as LottieBinding).rightContainer.isEnabled = true
            (binding as LottieBinding).rightContainer.isClickable = true
            viewModel?.startRecording()
            if (keepScreenOn) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            // Re-creates the view's paints, empties its samples and turns its bars on.
            audioLevelView!!.startRecording(0)

        } else if (!v.isProcessing.get()) {
            // resume recording
            viewModel!!.resumeRecording()
            // Only the first resume after initViews flips isResumed and sets isFirstResume.
            if (isResumed) {
                isResumed = false
                isFirstResume = true
            }

            // listen for duration updates, in place of the callback registered before
            recordingCallback?.let { v.durationSeconds.removeOnPropertyChangedCallback(it) }
            // Replaces the code-1 callback from onResume with a code-2 one, so at most one
            // duration callback from this field stays attached.
            recordingCallback = BindingCallback(this, 2)
            v.durationSeconds.addOnPropertyChangedCallback(recordingCallback!!)
            if (v.isSaving.get()) {
                lottieView?.playAnimation()
            }
            (binding as LottieBinding).leftIcon.setImageResource(R.drawable.ic_recorder)

        } else {
            // pause recording
            isResumed = false
            v.pauseRecording()

            // stop listening for duration updates
            v.durationSeconds.removeOnPropertyChangedCallback(recordingCallback!!)
            lottieView?.pauseAnimation()
        }
    }

    fun stopRecording() {
        isResumed = false
        (binding as LottieBinding).leftContainer.isEnabled = false
        (binding as LottieBinding).leftContainer.isClickable = false

        (binding as LottieBinding).rightContainer.isEnabled = false
        (binding as LottieBinding).rightContainer.isClickable = false
        viewModel!!.stopRecording()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Clearing isRecording hides the bars, and invalidate redraws the view without them.
        audioLevelView!!.apply {
            // initPaints also returns scrollOffset to 0, so the next recording starts with the
            // ruler at its origin.
            initPaints()
            samples.clear()
            isRecording = false
            invalidate()
        }
        // Removes whichever duration callback is current, code 1 or code 2.
        viewModel!!.durationSeconds.removeOnPropertyChangedCallback(recordingCallback!!)
        lottieView?.pauseAnimation()
    }

    /** Yes in the skip dialog (RatingDialog): the recording is dropped unsaved. */
    fun onConfirm() = stopRecording()

    private var lottieView: LottieAnimationView? = null



    override fun onBackPressed() {
        // With fromValmeTor set, AdLauncher gets a null intent. Otherwise it gets a MainActivity
        // intent with FLAG_ACTIVITY_CLEAR_TOP, the same one openRecordingList builds.
        if (fromValmeTor)
            AdLauncher.openWithAd(this, this, null)
        else {
            val intent = Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            AdLauncher.openWithAd(this, this, intent)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with disconnectAndStopService in onStop, so the service is connected only between
        // onStart and onStop.
        viewModel?.connectService()
    }

    override fun onResume() {
        super.onResume()
        isFirstResume = true
        // Every resume creates a new code-1 callback. onPause removes it, so repeated resumes do
        // not stack callbacks.
        recordingCallback = BindingCallback(this, 1)
        viewModel!!.durationSeconds.addOnPropertyChangedCallback(recordingCallback!!)
        if (viewModel!!.isSaving.get()) {
            lottieView?.playAnimation()
        }
    }
    override fun onPause() {
        super.onPause()
        viewModel?.durationSeconds?.removeOnPropertyChangedCallback(recordingCallback!!)

        // The !! assumes initViews found lottieanimationview in the layout.
        lottieView!!.pauseAnimation()
    }

    override fun onStop() {
        super.onStop()
        viewModel?.disconnectAndStopService()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Every permission must be granted. An empty grantResults (the request was cancelled)
        // grants nothing.
        var permissionsGranted = grantResults.isNotEmpty()
        // Folds every result with and: for [GRANTED, DENIED] the flag stays true, then turns
        // false, and the toast shows instead of toggling.
        for (grantResult in grantResults)
            permissionsGranted = permissionsGranted and (grantResult == PackageManager.PERMISSION_GRANTED)
        // On success toggleRecording runs directly and takes whichever branch isSaving and
        // isProcessing select.
        if (permissionsGranted) toggleRecording() else {
            val toast = Toast.makeText(
                this,
                getString(R.string.toast_permissions_denied),
                Toast.LENGTH_SHORT
            )
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }
}
