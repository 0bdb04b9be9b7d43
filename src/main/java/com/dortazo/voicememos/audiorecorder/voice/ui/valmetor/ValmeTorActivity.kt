/*
 * Runs a screen that plays one recording through voice effects. A sticky RecordingStateEvent from
 * the bus supplies the recording, and onEvent stores its fields in ValmeTorViewModel, fills the
 * text views and hands the file path to VoiceChangerModule. initViews builds that module, loads
 * the effect definitions into it, wires the click handlers and a three-column effect grid, and
 * launches two coroutines. playEffect and resumePlayback start audio and call updateSeekbar, which
 * keeps posting to the shared handler while the module reports a position. The bus is registered
 * only between onStart and onStop, and onStop pauses audio and clears the handler.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.valmetor

import media.MediaStoreHelper
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.databinding.PlayerBaseBinding
import app.valmetor.ValmeTorAdapter
import app.valmetor.ValmeTorCallback
import app.valmetor.ValmeTorClickHandler
import app.valmetor.valmeTorLifecycleLauncher
import app.valmetor.ValmeTorResetRunnable
import app.valmetor.ValmeTorResultHandler
import app.valmetor.valmeTorStateObserver
import app.valmetor.ValmeTorViewModel
import app.recording.RecordingRepository
import app.utils.AppHelper
import app.utils.AppSettings
import app.callbacks.AdViewUpdater
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.ConsentManager
import com.nlbn.ads.util.AdManager
import com.reactlibrary.VoiceChangerModule
import com.dortazo.voicememos.audiorecorder.voice.R
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as ResultContract
import eventbus.BusEvent
import eventbus.BusSubscriber
import eventbus.EventBusHelper
import eventbus.RecordingStateEvent
import kotlinx.coroutines.launch
import media.SeekBarListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import ui.main.listeners.BaseBindingActivity

class ValmeTorActivity : BaseBindingActivity<PlayerBaseBinding>(), BusSubscriber {
    companion object {
        /**
         * Starting value of position.
         */
        const val DEFAULT_VALUE = 0
    }


    /**
     * Created in initViews on the main looper. onStop clears every callback posted to it, which
     * ends updateSeekbar's polling.
     */
    var handler: Handler? = null

    /**
     * Null until initViews runs. Callers use safe calls, so a null module turns their work into
     * no-ops.
     */
    var voiceChangerModule: VoiceChangerModule? = null

    var isPlaying = false
    var position = DEFAULT_VALUE

    /**
     * Because the view model comes from viewModels(), it outlives configuration changes. Its
     * recording is replayed into onEvent at the end of initViews.
     */
    val viewModelLazy: Lazy<ValmeTorViewModel> = viewModels()

    @JvmField
    val adapterLazy: Lazy<ValmeTorAdapter> = lazy { ValmeTorAdapter() }

    val disposables = RecordingRepository()

    /**
     * Both launchers use ValmeTorResultHandler and differ only in the integer passed, 0 here and 1
     * below.
     */
    val playEffectLauncher = registerForActivityResult(
        ResultContract(), ValmeTorResultHandler(this, 0)
    )

    @JvmField
    val recordPickerLauncher =
        registerForActivityResult(
            ResultContract(), ValmeTorResultHandler(this, 1)
        )

    override fun inflateBinding(layoutInflater: LayoutInflater): PlayerBaseBinding {
        return PlayerBaseBinding.inflate(layoutInflater)
    }

    val viewModel: ValmeTorViewModel get() = this.viewModelLazy.value

    /**
     * A sticky event posted before onStart registers is still delivered on registration, on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    override fun onEvent(event: BusEvent) {

        if (event is RecordingStateEvent) {

            // Fields are crossed over: effectName takes the recording's path, effectPath takes its
            // name, and recordingId takes its length, which is shown as the duration.
            viewModel.recording = event.recording
            viewModel.effectName = viewModel.recording?.path

            viewModel.effectPath = viewModel.recording?.name

            viewModel.recordingId = if (viewModel.recording != null) viewModel.recording!!.length else null
            (binding as PlayerBaseBinding).elapsedText.setText(viewModel.effectPath)
            (binding as PlayerBaseBinding).artistText.setText(if (viewModel.recording != null) MediaStoreHelper.formatDate(
                viewModel.recording!!.timeAdded
            ) else null)
            (binding as PlayerBaseBinding).durationText.setText(if (viewModel.recordingId != null) MediaStoreHelper.formatDuration(
                viewModel.recordingId!!
            ) else null)
            // The voice changer gets the file, so a tapped effect plays it.
            voiceChangerModule?.setPath(viewModel.effectName)
            // Runs after setPath so the media is built for the new file. Without it, playEffect
            // reads its duration from a null media and fails.
            voiceChangerModule?.createDBMedia()
            if (EventBusHelper.getInstance() != null) {
                // Removing the sticky event keeps it from being delivered again each time onStart
                // registers.
                EventBusHelper.removeStickyEvent(event)
            }
        }
    }


    override fun initViews() {


        // Must exist before any playback starts, because updateSeekbar posts through it.
        handler = Handler(Looper.getMainLooper())

        (binding as PlayerBaseBinding).iconCenter.isEnabled = false
        (binding as PlayerBaseBinding).iconCenter.alpha = 0.5f

        if (AppSettings.isBlueTheme) {
            (binding as PlayerBaseBinding).elapsedText.setTextColor(getColor(R.color.color_blue))
            (binding as PlayerBaseBinding).seekBar.setProgressTintList(getColorStateList(R.color.color_blue))
            (binding as PlayerBaseBinding).seekBar.setThumbTintList(getColorStateList(R.color.color_blue))
        } else {
            (binding as PlayerBaseBinding).elapsedText.setTextColor(getColor(R.color.colorAccent))
        }

        voiceChangerModule = VoiceChangerModule(this)


        // If the effects JSON itself cannot be parsed, no effect is inserted. A failure on a later
        // element keeps the earlier ones. Either way, the exception is only printed.
        try {
            val jSONArray = JSONArray(
                AppHelper.loadEffectsJson(this)
            )
            for (i in 0 until jSONArray.length()) {
                val jSONObject3 = jSONArray.getJSONObject(i)
                val voiceChangerModule = voiceChangerModule
                // Each element is passed to the module as its JSON string, in array order.
                voiceChangerModule?.insertEffect(jSONObject3.toString())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }




        (binding as PlayerBaseBinding).iconLeft.setOnClickListener(
            ValmeTorClickHandler(this, 0)
        )

        (binding as PlayerBaseBinding).menuBottom.setOnClickListener(
            ValmeTorClickHandler(this, 1)
        )

        (binding as PlayerBaseBinding).menuRight.setOnClickListener(
            ValmeTorClickHandler(this, 2)
        )

        (binding as PlayerBaseBinding).seekBar.setOnSeekBarChangeListener(
            SeekBarListener(this, 1))

        (binding as PlayerBaseBinding).iconRight.setOnClickListener(ValmeTorClickHandler(this, 3))

        (binding as PlayerBaseBinding).iconCenter.setOnClickListener(
            ValmeTorClickHandler(this, 4)
        )

        // The effect list is laid out as a grid of three columns.
        val xAdapter: ValmeTorAdapter = adapterLazy.value
        (binding as PlayerBaseBinding).recyclerList.setAdapter(xAdapter)
        (binding as PlayerBaseBinding).recyclerList.setLayoutManager(
            GridLayoutManager(
                this,
                3
            )
        )
        // The listener is set after the adapter is attached. Taps on grid items reach the activity
        // through ValmeTorCallback.
        adapterLazy.value.listener = ValmeTorCallback(this)
        // Both coroutines run in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { valmeTorStateObserver(this@ValmeTorActivity) }
        lifecycleScope.launch { valmeTorLifecycleLauncher(this@ValmeTorActivity) }


        loadNativeAd()
        val voiceChangerModule = voiceChangerModule
        // The output directory is created only after the module exists.
        voiceChangerModule?.createOutputDir()
        // A recording the view model kept through a configuration change is loaded again.
        viewModel.recording?.let { onEvent(RecordingStateEvent(it)) }
    }

    /**
     * The ad row is shown only when showNativeAd is set and consent allows ad requests. Otherwise
     * the frame is emptied and the row is hidden. The layout variant follows the theme.
     */
    fun loadNativeAd() {
        if (AppSettings.showNativeAd && ConsentManager.getInstance(this).consentInformation.canRequestAds()) {
            (binding as PlayerBaseBinding).rlAds.visibility  = View.VISIBLE

            val layoutId = if (AppSettings.isBlueTheme) {
                (R.layout.layout_native_small_new_blue)
            } else {
                (R.layout.layout_native_small_new)
            }

            // A cached ad is inflated into the frame at once. Without one, AdManager loads an ad,
            // and AdViewUpdater gets the same layout id and mode 2.
            val nativeAd = AppSettings.nativeAd
            if (nativeAd != null) {
                if (nativeAd != null) {
                    (LayoutInflater.from(this)
                        .inflate(layoutId, null))
                        .apply {
                        if (AdManager.getInstance().isAdsEnabled()) {
                            // The ad_unit_content background is cleared only while AdManager
                            // reports ads as enabled.
                            this.findViewById<RelativeLayout>(R.id.ad_unit_content).background = null
                        }
                        // The root view of the inflated layout must be a NativeAdView, or this
                        // cast throws.
                        val adView = this as NativeAdView
                        (binding as PlayerBaseBinding).bottomFrame.removeAllViews()
                        (binding as PlayerBaseBinding).bottomFrame.addView(this)
                        AdManager.getInstance().populateNativeAdView(nativeAd, adView)

                    }
                }
            } else {
                AdManager.getInstance().loadNativeAd(
                    AdViewUpdater(
                        this, layoutId, 2
                    ), this, getString(
                        R.string.native_all
                    )
                )
            }
        } else {
            (binding as PlayerBaseBinding).bottomFrame.removeAllViews()
            (binding as PlayerBaseBinding).rlAds.visibility  = View.GONE
        }
    }


    fun pausePlayback() {
        val voiceChangerModule = voiceChangerModule
        // Nothing happens when either the module or its media is null.
        if (voiceChangerModule?.getDBMedia() != null) {
            if (voiceChangerModule != null) {
                val dbMedia = voiceChangerModule.getDBMedia()
                dbMedia?.pauseAudio()
            }
        }
    }

    fun resumePlayback() {
        val voiceChangerModule = voiceChangerModule
        if (voiceChangerModule?.getDBMedia() != null) {
            voiceChangerModule?.getDBMedia()?.startAudio()
            val voiceChangerModule2 = voiceChangerModule
            // When playback restarts from position 0, the elapsed label is reset to 00:00 before
            // polling starts.
            if (voiceChangerModule2?.getDBMedia()?.getCurrrentPostion() == 0) {

                (binding as PlayerBaseBinding).titleText.setText("00:00")
            }
            (binding as PlayerBaseBinding).iconRight.setImageResource(
                if (AppSettings.isBlueTheme) R.drawable.ic_pause_blue else R.drawable.ic_pause
            )
            // Starts the polling again, which onStop had cancelled.
            updateSeekbar()
        }
    }

    fun playEffect(i: Int) {
        // isPlaying and selectedIndex are set even when there is no path and nothing plays.
        isPlaying = true
        viewModel.selectedIndex = i
        // effectName holds the file path, so playback needs a recording delivered through onEvent.
        if (!viewModel.effectName.isNullOrEmpty()) {
            try {
                Log.e("ValmeTorActivity", "playEffect: $i")
                (binding as PlayerBaseBinding).seekBar.setMax(
                    this.voiceChangerModule?.getDBMedia()?.getDuration()!!
                )
                val voiceChangerModule = this.voiceChangerModule
                voiceChangerModule?.playEffect(i, true)
                updateSeekbar()
            } catch (e: Exception) {
                // A missing module or media makes the !! above throw, so the user sees the
                // play_error toast instead.
                e.printStackTrace()
                Toast.makeText(this, getString(R.string.play_error), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val voiceChangerModule = this.voiceChangerModule
        if (voiceChangerModule != null) {
            val dbMedia = voiceChangerModule.getDBMedia()
            if (dbMedia != null) {
                dbMedia.pauseAudio()
            }
        }
        // The view model survives recreation, so the path is cleared here. After recreation, the
        // onEvent replay in initViews sets it again from the kept recording.
        viewModel.effectName = null
    }

    override fun onStart() {
        super.onStart()
        if (EventBusHelper.getInstance() != null) {
            // Registering here delivers any sticky RecordingStateEvent waiting on the bus.
            EventBusHelper.register(this)
        }
    }

    // android.app.Activity
    override fun onStop() {
        super.onStop()
        if (EventBusHelper.getInstance() != null) {
            EventBusHelper.unregister(this)
        }
        // Stopping always pauses audio, ends the seek bar's polling and returns the button to the
        // play icon, so onStart shows a paused state; play starts the polling again.
        pausePlayback()
        // Clears only callbacks on this handler. The end-of-playback runnable posted by
        // updateSeekbar uses a separate Handler, so it is not removed here.
        handler?.removeCallbacksAndMessages(null)
        this.isPlaying = false
        val imageView: ImageView = (binding as PlayerBaseBinding).iconRight
        imageView.setImageResource(
            if (AppSettings.isBlueTheme) R.drawable.ic_play_blue else R.drawable.ic_play
        )
    }

    // android.app.Activity
    override fun onWindowFocusChanged(z: Boolean) {
        // Ads are hidden whenever the window loses focus and shown again when it regains it, if
        // loadNativeAd shows them at all.
        super.onWindowFocusChanged(z)
        val rl_ads = (binding as PlayerBaseBinding).rlAds
        // The ad row is visible only with focus, showNativeAd set and consent granted. For
        // example, a dialog taking focus hides the row.
        rl_ads.visibility = if (z && AppSettings.showNativeAd && ConsentManager.getInstance(this).consentInformation.canRequestAds()) View.VISIBLE else View.GONE
    }

    /**
     * Polls playback: while the position is not -1 it updates the bar and schedules
     * ValmeTorResetRunnable mode 0 after 500 ms.
     */
    fun updateSeekbar() {
        // If the module or media is null, the !! throws and the exception is printed. No further
        // poll is posted, so polling stops.
        try {
            viewModel.selectedPosition = voiceChangerModule?.getDBMedia()?.currrentPostion!!
            Log.e("ValmeTorActivity", "updateSeekbar123: "+viewModel.selectedPosition+"  -- "+(binding as PlayerBaseBinding).seekBar.getMax())
            if (viewModel.selectedPosition != -1) {

                (binding as PlayerBaseBinding).seekBar.setProgress(viewModel.selectedPosition.toInt())

                (binding as PlayerBaseBinding).titleText.setText(MediaStoreHelper.formatDuration(viewModel.selectedPosition * 1000L ))
                handler?.postDelayed(ValmeTorResetRunnable(this, 0), 500)
            }

            // This check is separate from the one above. With a maximum of 30, reaching position
            // 30 both updates the bar and posts ValmeTorResetRunnable mode 1 after 100 ms.
            if (viewModel.selectedPosition == (binding as PlayerBaseBinding).seekBar.getMax()) {
                Handler(Looper.getMainLooper()).postDelayed(ValmeTorResetRunnable(this, 1), 100)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
