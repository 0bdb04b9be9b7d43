/*
 * Shows one saved recording with playback controls, a volume bar, speed choices, a voice-changer
 * module and an optional native ad slot. initViews reads the Recording from the launching intent,
 * shows its name and mm:ss length, builds the VoiceChangerModule with effects from JSON, and wires
 * each control to listener objects constructed with this activity. Playback runs through the
 * single MediaPlayer held in mediaPlayer. loadRecording replaces that player and prepares it
 * asynchronously, while pause, stop, back and destroy first remove the pending progress tick from
 * handler and then pause or release the player. Progress ticks repost themselves once a second
 * through scheduleProgressUpdate.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.viewfile

import android.app.ProgressDialog
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import app.dispatch.TaskRunnable

import bg.ObserverWrapper

import mediainfo.EffectModel

import app.clicks.NavigationClickListener
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdManager
import com.nlbn.ads.util.AdHelper
import com.nlbn.ads.util.ConsentManager
import com.reactlibrary.VoiceChangerModule
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording

import app.recording.RecordingRepository

import app.viewfile.MediaPreparedListener
import app.viewfile.PlaybackControlAction
import app.viewfile.ViewFileIntentFactory
import app.viewfile.ViewFileResultCallback

import app.databinding.ViewFileBinding

import g.VolumeChangeReceiver

import app.utils.AppHelper
import app.utils.AppSettings

import app.callbacks.AdViewUpdater

import media.SeekBarListener

import ui.main.listeners.BaseBindingActivity

import app.recorder.listeners.RecorderViewModel

import app.recorder.RecordingViewModel

import org.json.JSONArray
import org.json.JSONException

import java.util.concurrent.TimeUnit

class ViewFileActivity : BaseBindingActivity<ViewFileBinding>() {
    lateinit var progressDialog: ProgressDialog
    var recording: Recording? = null
    var viewModel: RecorderViewModel? = null
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * progressUpdater runs there; every path that pauses or drops the player removes it from this
     * handler first.
     */
    val handler = Handler()
    /**
     * Null until loadRecording creates one; stopPlayback, onBackPressed and onDestroy release it
     * and set it back to null.
     */
    var mediaPlayer: MediaPlayer? = null
    var audioHelper: RecordingRepository? = null
    /**
     * Both steps are 5000 ms; nothing in this class reads them.
     */
    val forwardDelayMs: Int = 5000
    val rewindDelayMs: Int = 5000
    @set:JvmName("setIsStopped")
    var isStopped = false
    /**
     * Holds the position of the shown recording in the repository list, or -1 when no entry has
     * the same id, because indexOfFirst returns -1 on no match.
     */
    var mode = 0
    /**
     * Filled from the recording length in initViews and loadRecording; seconds keeps only the
     * remainder below one minute.
     */
    private var minutes: Long = 0
    private var seconds: Long = 0
    var isSpeedMenuShown = false
    var isVolumeMenuShown = false
    /**
     * Only setPlaybackSpeed changes it, so it always holds the last speed requested, even when
     * applying that speed to the player failed.
     */
    var playbackSpeed = 1.0
        private set
    private lateinit var audioManager: AudioManager
    var isTrimming = false
    var isMuted = false
    var isLooping = false
    var voiceChanger: VoiceChangerModule? = null
    private var audioEffectModel: EffectModel? = null
    /**
     * This runnable is posted on handler and removed again whenever playback pauses, stops or the
     * player is replaced.
     */
    val progressUpdater = TaskRunnable(this, 20)
    /**
     * Registered in initViews for volume-change broadcasts and unregistered in onDestroy, so the
     * two calls must stay paired.
     */
    private val volumeReceiver = VolumeChangeReceiver(this, 8)

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewFileBinding =
        ViewFileBinding.inflate(layoutInflater);

    override fun initViews() {
        // Ads show only when the app setting allows them and the consent state permits requests;
        // otherwise the container is emptied and hidden.
        if (AppSettings.isAdsEnabled && ConsentManager.getInstance(this).consentInformation.canRequestAds()) {
            val layoutRes = if (AppSettings.isBlueTheme) {
                R.layout.layout_native_small_new_blue
            } else {
                R.layout.layout_native_small_new
            }
            // A cached native ad is shown at once; without one, a new ad is loaded into the chosen
            // layout.
            val big = AppSettings.nativeAd
            if (big != null) {
                val va = LayoutInflater.from(this).inflate(layoutRes, null)
                if (AdManager.getInstance().isAdsEnabled()) {
                    va.findViewById<RelativeLayout>(R.id.ad_unit_content)
                        .setBackground(getDrawable(R.drawable.bg_native_home_full))
                }
                // The root of the inflated layout must be a NativeAdView, or this cast throws
                // ClassCastException.
                val adView = va as NativeAdView
                binding.frNativeAds.removeAllViews()
                binding.frNativeAds.addView(va)
                AdManager.getInstance().populateNativeAdView(big, adView)
            } else {
                AdManager.getInstance()
                    .loadNativeAd(AdViewUpdater(this, layoutRes, 4), this, getString(R.string.native_all))
            }
        } else {
            binding.frNativeAds.removeAllViews()
            // 8 is View.GONE, so the empty ad slot takes no space.
            binding.frNativeAds.setVisibility(8)
        }
        progressDialog = ProgressDialog(this)
        progressDialog.setMessage(getString(R.string.please_wait))
        progressDialog.setCancelable(false)
        viewModel = ViewModelProvider(this).get(RecorderViewModel::class.java)

        val playIcon = if (AppSettings.isBlueTheme) R.drawable.ic_play_blue else R.drawable.ic_stop_list
        binding.fabPlay.setImageResource(playIcon)
        if (AppSettings.isBlueTheme) {
            val seekBarColorTint = getColorStateList(R.color.color_blue)
            binding.seekbar.setProgressTintList(seekBarColorTint)
            binding.seekbar.setThumbTintList(getColorStateList(R.color.color_blue))
        }
        // Both observers are tied to this activity's lifecycle and stop delivering updates once it
        // is destroyed.
        viewModel!!.errorState.observe(this, ObserverWrapper(2, ViewFileResultCallback(this, 1)))
        viewModel!!.loadingState.observe(this, ObserverWrapper(2, ViewFileResultCallback(this, 2)))
        // Falls back to a "normal" effect entry when no effect model is set yet.
        if (audioEffectModel == null) {
            audioEffectModel = EffectModel(0, getString(R.string.normal), "normal", 0, 0, true)
        }

        audioHelper = RecordingRepository()
        // The intent must carry a Recording under "DATA_RECORD"; when the extra is missing, the
        // cast to a non-null type throws.
        recording = intent.getSerializableExtra("DATA_RECORD") as Recording
        // Next and previous step from this recording's place in the list.
        mode = audioHelper!!.allRecordings.indexOfFirst { it.id == recording!!.id }
        // The voice changer gets its output folder, the recording path and its media object, in
        // that order, before any effect is added or played.
        VoiceChangerModule(this).also { voiceChanger = it }.createOutputDir()
        voiceChanger?.setPath(recording?.path)
        voiceChanger?.createDBMedia()

        // Effects are inserted one JSON object at a time; if the JSON cannot be parsed, no effects
        // are inserted, and a bad entry halfway through keeps the effects added before it.
        try {
            val loadEffectsJson = AppHelper.loadEffectsJson(this)
            val effects = JSONArray(loadEffectsJson)
            val effectCount = effects.length()

            for (index in 0 until effectCount) {
                val effect = effects.getJSONObject(index)
                voiceChanger?.insertEffect(effect.toString())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            Log.e("TAG", "playEffect: " + 0)
            // A failure here does not stop setup; the user sees a short toast (duration 0 is
            // Toast.LENGTH_SHORT) and the rest of initViews still runs.
            voiceChanger?.playEffect(0, true)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, getString(R.string.error_file), 0).show()
        }

        Log.e("xxx", recording.toString())
        val timeRecording = recording!!.length
        minutes = TimeUnit.MILLISECONDS.toMinutes(timeRecording)
        // Example: a length of 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as
        // "02:05"; lengths of 100 minutes or more print three minute digits.
        seconds = TimeUnit.MILLISECONDS.toSeconds(timeRecording) - TimeUnit.MINUTES.toSeconds(minutes)
        binding.seekbar.setOnSeekBarChangeListener(SeekBarListener(this, 3))
        binding.fabPlay.setOnClickListener(PlaybackControlAction(this, 12))
        val fileName = recording!!.name
        binding.tvFileNameFile.setText(fileName)
        val fileLength = String.format("%02d:%02d", minutes, seconds)
        binding.fileLengthTextView.setText(fileLength)
        binding.btnDone.setVisibility(8)
        findViewById<View>(R.id.btnTuaCham).setOnClickListener(PlaybackControlAction(this, 3))
        findViewById<View>(R.id.btnTuaNhanh).setOnClickListener(PlaybackControlAction(this, 4))
        findViewById<View>(R.id.next_song).setOnClickListener(PlaybackControlAction(this, 5))
        findViewById<View>(R.id.prev_song).setOnClickListener(PlaybackControlAction(this, 6))
        findViewById<View>(R.id.btn_trim).setOnClickListener(PlaybackControlAction(this, 7))
        findViewById<View>(R.id.btn_volume).setOnClickListener(PlaybackControlAction(this, 8))
        findViewById<View>(R.id.btn_speed).setOnClickListener(PlaybackControlAction(this, 9))
        val tv05x = findViewById<TextView>(R.id.tv_05x)
        val tv10x = findViewById<TextView>(R.id.tv_10x)
        val tv15x = findViewById<TextView>(R.id.tv_15x)
        val tv20x = findViewById<TextView>(R.id.tv_20x)
        // No player exists yet at this point, so this call only records 1.0 as the current speed.
        setPlaybackSpeed(1.0)
        tv05x.setOnClickListener(PlaybackControlAction(this, 10))
        tv10x.setOnClickListener(PlaybackControlAction(this, 11))
        tv15x.setOnClickListener(PlaybackControlAction(this, 0))
        tv20x.setOnClickListener(PlaybackControlAction(this, 1))
        findViewById<View>(R.id.btn_menu).setOnClickListener(PlaybackControlAction(this, 2))
        val constraint1 = binding.constraint1
        app.utils.CommonHelpers.setDebouncedClickListener(constraint1, ViewFileResultCallback(this, 0))
        binding.imgBack.setOnClickListener(NavigationClickListener(this, 11))
        // The field keeps the audio manager for later use, while the local instance sets up the
        // volume bar and its listener.
        this.audioManager = getSystemService("audio") as AudioManager
        val audioManager = getSystemService("audio") as AudioManager
        // 3 = AudioManager.STREAM_MUSIC
        val maxVolume = audioManager.getStreamMaxVolume(3)
        val currentVolume = audioManager.getStreamVolume(3)
        val volumeSeekBar = findViewById<SeekBar>(R.id.seekbar_volume)
        val volumeFilter = IntentFilter()
        volumeFilter.addAction("android.media.VOLUME_CHANGED_ACTION")
        registerReceiver(volumeReceiver, volumeFilter)
        // The bar runs from 0 to the stream's maximum volume and starts at the current volume.
        volumeSeekBar.setMax(maxVolume)
        volumeSeekBar.setProgress(currentVolume)
        volumeSeekBar.setOnSeekBarChangeListener(SeekBarListener(audioManager, 2))

        val recordingViewModel = ViewModelProvider(this).get(RecordingViewModel::class.java)
        // Navigation events from the recording view model go to the same callback class as the
        // error and loading events, with a different selector.
        recordingViewModel.navigation.observe(this, ObserverWrapper(2, ViewFileResultCallback(this, 3)))

        // The last setup step pauses the voice changer's media, which playEffect started above.
        voiceChanger?.getDBMedia()?.pauseAudio()
    }

    /**
     * With no player, only the stored speed changes; setting the params can throw, for example
     * when the player is not prepared, and the error is logged rather than passed on.
     */
    fun setPlaybackSpeed(speed: Double) {
        val player = mediaPlayer
        if (player != null) {
            try {
                val params = player.getPlaybackParams()
                params.setSpeed(speed.toFloat())
                player.setPlaybackParams(params)
                // New params start a paused player; it stays paused, as the screen shows.
                if (!isStopped) player.pause()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        playbackSpeed = speed
    }

    /**
     * Resets the name, length, progress bar and play icon for the new recording, releases any old
     * player, then builds a new one and prepares it off the main thread; MediaPreparedListener
     * receives the call once preparation is done.
     */
    fun loadRecording(recording: Recording) {
        binding.tvFileNameFile.setText(recording.name)
        val timeRecording = recording.length
        minutes = TimeUnit.MILLISECONDS.toMinutes(timeRecording)
        seconds = TimeUnit.MILLISECONDS.toSeconds(timeRecording) - TimeUnit.MINUTES.toSeconds(minutes)
        val fileLength = String.format("%02d:%02d", minutes, seconds)
        binding.fileLengthTextView.setText(fileLength)
        mediaPlayer?.stop()
        mediaPlayer?.release()

        mediaPlayer = null
        binding.seekbar.setProgress(0)
        binding.currentProgressTextView.setText("00:00")
        val playIcon = if (AppSettings.isBlueTheme) R.drawable.ic_play_blue else R.drawable.ic_stop_list
        binding.fabPlay.setImageResource(playIcon)
        // Removing the tick before the new player exists keeps a pending update from reading a
        // player that is being replaced.
        handler.removeCallbacks(progressUpdater)
        // A freshly loaded recording always starts as not stopped, whatever state the previous one
        // was in.
        isStopped = false
        MediaPlayer().also { mediaPlayer = it }.setDataSource(recording.path)
        mediaPlayer?.setOnPreparedListener(MediaPreparedListener(this, 1))
        mediaPlayer?.prepareAsync()
    }

    /**
     * Only pauses; the player keeps its position and is not released, so playback can resume from
     * the same point.
     */
    fun pausePlayback() {
        if (!AppSettings.isBlueTheme) {
            binding.fabPlay.setImageResource(R.drawable.ic_stop_list)
        } else {
            binding.fabPlay.setImageResource(R.drawable.ic_play_blue)
        }

        handler.removeCallbacks(progressUpdater)
        mediaPlayer?.pause()

        binding.lottieAnimationView.pauseAnimation()
    }

    /**
     * Requires a live player; with mediaPlayer null the first !! throws NullPointerException.
     */
    fun stopPlayback() {
        val playIcon = if (AppSettings.isBlueTheme) R.drawable.ic_play_blue else R.drawable.ic_stop_list
        binding.fabPlay.setImageResource(playIcon)
        handler.removeCallbacks(progressUpdater)
        mediaPlayer!!.stop()
        mediaPlayer!!.reset()
        mediaPlayer!!.release()
        mediaPlayer = null
        // This flips the flag instead of setting it, so the result depends on its value before the
        // call.
        isStopped = !isStopped
        binding.currentProgressTextView.setText(binding.fileLengthTextView.getText())
        binding.seekbar.setProgress(0)
        binding.currentProgressTextView.setText(String.format("%02d:%02d", 0L, 0L))
        binding.lottieAnimationView.cancelAnimation()
        // 128 = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        window.clearFlags(128)
    }

    /** Called by each progress tick: the next one follows a second later. */
    fun onProgressUpdated() = scheduleProgressUpdate()

    /**
     * Each call posts one tick a second later; nothing here checks for a tick that is already
     * pending.
     */
    fun scheduleProgressUpdate() {
        handler.postDelayed(progressUpdater, 1000L)
    }

    override fun onBackPressed() {
        // The player is released after super.onBackPressed, and finish() is then called explicitly
        // as well.
        super.onBackPressed()
        if (mediaPlayer != null) {
            handler.removeCallbacks(progressUpdater)
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
        }

        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player if back navigation did not already do so; mediaPlayer is null after
        // onBackPressed, so it is not released twice.
        if (mediaPlayer != null) {
            handler.removeCallbacks(progressUpdater)
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
        }

        // Throws IllegalArgumentException if the receiver was never registered, for example when
        // initViews did not get that far.
        unregisterReceiver(volumeReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen resumes, this activity is removed from the ad helper's
        // ignored-activity list.
        AdHelper.getInstance().removeIgnoredActivity(ViewFileActivity::class.java)
    }

    /**
     * The companion extends ViewFileIntentFactory, so its members can be called through the class
     * name ViewFileActivity.
     */
    companion object : ViewFileIntentFactory()
}
