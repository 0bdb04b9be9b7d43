/*
 * Loads an audio file into a waveform view, lets the user place start and end markers over it,
 * plays the sound at a chosen speed, and writes a new file with FFmpeg that either keeps the
 * selection or removes it and joins the rest. initViews reads the intent extras, fills the ad
 * slot, starts a SoundFileLoadThread behind a progress dialog and wires the buttons, while loadGui
 * binds the markers and the waveform to this activity. Marker and waveform touch callbacks change
 * the shared fields mStartPos, mEndPos, mOffset, mOffsetGoal and mFlingVelocity. updateDisplay
 * turns those fields into the waveform's selection, its scroll offset and the marker margins, and
 * waveformDraw keeps calling it while anything moves. Positions stay in waveform pixels at the
 * current zoom and are turned into milliseconds or seconds only for playback, the length texts and
 * the FFmpeg arguments.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.cut

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.media.PlaybackParams
import android.os.Environment
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.callbacks.TickRunnable
import ui.main.listeners.BaseBindingActivity
import app.callbacks.ActionClickListener
import app.callbacks.AdViewUpdater
import app.callbacks.CutAudioCallable
import app.callbacks.FfmpegTrimTask
import callbacks.ConsumeClickListener
import app.callbacks.CutAudioOpenTask
import app.callbacks.DialogDismissClickListener
import app.callbacks.FinishActivityClickListener
import app.callbacks.SpeedButtonClickListener as MarkerAdjustClickListener
import app.callbacks.TrimClickListener
import app.callbacks.TrimProgressUpdater
import audio.SoundFile
import com.arthenica.mobileffmpeg.Config
import app.utils.CommonHelpers
import app.callbacks.SoundFileLoadThread
import app.callbacks.LoadingCancelListener
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdManager
import com.nlbn.ads.util.ConsentManager
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import com.dortazo.voicememos.audiorecorder.voice.viewcustom.MarkerView
import app.databinding.CutAudioBinding
import ffmpeg.FfmpegCallback
import listener.MarkerListener
import listener.WaveformListener
import app.viewfile.MediaCompletionListener
import app.recording.RecordingRepository
import tasks.ZoomRestoreRunnable
import app.utils.AppHelper
import app.utils.AppSettings
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter

class CutAudioTrim : BaseBindingActivity<CutAudioBinding>(),
    MarkerListener, WaveformListener {
    /**
     * Created in initViews. onConfigurationChanged and markerFocus use handler!!, so they need
     * initViews to have run first.
     */
    var handler: Handler? = null
    /**
     * When true the selection is kept; when false it is removed and the two outer parts are
     * joined. updateLength, playFrom, totalDuration, cutAudio and the keep/remove button
     * backgrounds all branch on it.
     */
    var cutMode = true
    var path: String = ""
    var textX = ""
    var textY = ""
    /**
     * The length shown in keep mode, which updateLength sets in whole seconds times 1000;
     * keepLengthMs below is the same for remove mode. Both start at the recording's length.
     */
    var lengthMs: Long = 0
    var keepLengthMs: Long = 0
    val speedMin = 0.5
    /**
     * Used both as the MediaPlayer speed and as the atempo factor, and it divides totalDuration:
     * at 2.0 a 30 s selection gives a 15 s file.
     */
    var activeSpeed = 1.0
    /**
     * Set by cutAudio to the final output in keep mode, or to the joined intermediate file in
     * remove mode.
     */
    var tmpPath = ""
    var tempFile: File? = null
    var sourceFile: File? = null
    var cutCount = 0
    var saveCount = 0
    lateinit var recordingRepository: RecordingRepository
    var isRecordedFile = false
    var audioFile: File? = null
    var recording: Recording? = null
    var durationMs: Long = 0
    var mDensity = 0f
    var mMarkerLeftInset = 0
    var mMarkerRightInset = 0

    /**
     * Marker positions in waveform pixels at the current zoom. clampPos holds them within
     * 0..mMaxPos, markerTouchMove keeps start ≤ end, and zoomTo rescales both when the zoom
     * changes.
     */
    var mStartPos = 0
    var mEndPos = 0
    var mIsPlaying = false
    var mPlayer: MediaPlayer? = null
    var mWidth = 0
    var mTouchDragging = false
    /**
     * The offset that the view eases toward; each updateDisplay without a fling moves mOffset
     * about a tenth of the remaining gap.
     */
    var mOffsetGoal = 0
    /**
     * Full waveform width in pixels at the current zoom. loadGui resets it to 0 and sets it again
     * only when it attaches a sound file, so until then clampPos forces every position to 0.
     */
    var mMaxPos = 0
    /**
     * Playback bounds in milliseconds, compared with MediaPlayer.currentPosition in updateDisplay
     * to stop at the right time.
     */
    var mPlayStartPos = 0
    var mPlayEndPos = 0
    /**
     * Set from a fling with its sign flipped, then reduced by 80 toward zero on each updateDisplay
     * until the scroll stops.
     */
    var mFlingVelocity = 0
    /**
     * Waveform pixel drawn at the left edge of the view.
     */
    var mOffset = 0
    var mStartVisible = false
    var mEndVisible = false
    /**
     * loadGui sets both to -1, which never equals a real position, so the next updateTimeViews
     * rewrites both time texts.
     */
    var mLastDisplayedStartPos = 0
    var mLastDisplayedEndPos = 0
    /**
     * Finger x in view pixels at touch down; together with the mTouchInitial values below it turns
     * a drag into a pixel delta.
     */
    var mTouchStart = 0f
    var mTouchInitialOffset = 0
    var mTouchInitialStartPos = 0
    var mTouchInitialEndPos = 0
    var mKeyDown = false
    /**
     * Wall-clock time of the waveform touch down, used by waveformTouchEnd to tell a tap from a
     * drag.
     */
    var mWaveformTouchStartMsec: Long = 0
    var mLoadingKeepGoing = false
    var mLoadingLastUpdateTime: Long = 0
    var mFinishActivity = false
    var mLoadingStartTime: Long = 0
    var mSaveAudioStartTime: Long = 0
    var wasSeeking = false
    var mSoundFile: SoundFile? = null
    lateinit var mFile: File
    var progressDialog: ProgressDialog? = null
    var mCompressSoundFileThread: SoundFileLoadThread? = null
    /**
     * First posted 100 ms after loadGui in initViews.
     */
    val updateRunnable = TickRunnable(this, 25)
    var isSpeedMenuShown = false
    var lastEndPos = 0
    var recordingName = ""
    var outputPath = ""
    var speedValue = 0
    /** The FFmpeg run that the cancel button stops; 0 when none. */
    var executionId = 0L

    /** The length of the file being made, in ms: what is kept, at the chosen speed. */
    val totalDuration: Long
        get() {
            // Example: markers at 10 000 and 25 000 ms on a 60 000 ms file at speed 1.5 give a 15
            // 000 ms selection; keep mode yields 15 000 / 1.5 = 10 000, remove mode (60 000 − 15
            // 000) / 1.5 = 30 000.
            val selection = binding.waveform.pixelsToMillisecs(mEndPos) - binding.waveform.pixelsToMillisecs(mStartPos)
            val kept = if (cutMode) selection else binding.waveform.pixelsToMillisecs(mMaxPos) - selection
            return (kept / activeSpeed).toLong()
        }

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Builds the naming dialog over a transparent background at full width. The confirm button
         * gets the text field, the activity and the dialog through ActionClickListener code 0.
         */
        fun showNameDialog(context: CutAudioTrim) {

            val dialog = Dialog(context)
            dialog.setContentView(R.layout.dialog_enter_audio_name)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val iv_close = dialog.findViewById<ImageView>(R.id.iv_close)
            val tv_convert = dialog.findViewById<TextView>(R.id.tv_convert)
            val tv_title = dialog.findViewById<TextView>(R.id.tv_title)
            tv_title.setText(context.getString(R.string.Enter_name))
            val edt_name = dialog.findViewById<EditText>(R.id.edt_name)
            edt_name.hint = context.getString(R.string.Enter_New_Name)
            tv_convert.text = context.getString(R.string.Confirm)
            // Only the blue theme re-tints the field; other themes keep the layout's own tint.
            if (AppSettings.isBlueTheme) {
                edt_name.setBackgroundTintList(context.getColorStateList(R.color.color_blue));
            }

            // The close icon dismisses through DialogDismissClickListener code 0.
            iv_close.setOnClickListener(DialogDismissClickListener(dialog, 0))
            tv_convert.setOnClickListener(
                ActionClickListener(
                    0,
                    edt_name,
                    context,
                    dialog
                )
            )
            dialog.show()
        }


        /**
         * Creates any missing parent folders and the target file, then copies the whole source
         * through file channels.
         */
        @Throws(IOException::class)
        fun copyFile(sourceFile: File, destFile: File,context: Context) {

            if (!destFile.getParentFile().exists()) destFile.getParentFile().mkdirs()
            if (!destFile.exists()) destFile.createNewFile()
            val channelSource = FileInputStream(sourceFile).channel
            val channelDestination = FileOutputStream(destFile).channel
            try {
                // Copies from position 0 for the source's full size, replacing what the
                // destination held.
                channelDestination.transferFrom(channelSource, 0, channelSource.size())

                // Paths ending .jpg, .png or .jpeg are only logged; any other copy is handed to
                // MediaScannerConnection with the MIME type "video/mp4".
                if (sourceFile.getPath()
                        .endsWith(".jpg") || sourceFile.getPath().endsWith(".png")
                    || sourceFile.getPath().endsWith(".jpeg")
                ) {
                    Log.v("pathhh", destFile.getPath())

                } else {
                    MediaScannerConnection.scanFile(
                        context, arrayOf<String>(destFile.getPath()),
                        arrayOf(
                            "video/mp4"
                        ), null
                    )
                    Log.v("pathhh", destFile.getPath())
                }
            } finally {
                // Both channels are closed here even when the transfer or the scan throws.
                channelSource.close()

                channelDestination.close()

            }
        }


        /**
         * Example: 3 725 000 ms → 1 h, 2 min, 5 s → "01:02:05"; 65 000 ms has no hours and gives
         * "01:05". Leftover milliseconds are dropped.
         */
        fun formatTime(ms: Long): String {
            val remainderMs = ms % 1000
            val seconds = ms / 1000
            val remainderSecs = seconds % 60
            // Minutes wrap at 60, but hours are not capped, so 100 hours prints "100:00:00".
            val minutes = (ms / (1000 * 60)) % 60
            val hours = ms / (1000 * 60 * 60)

            return if (hours > 0) {
                String.format("%02d:%02d:%02d", hours, minutes, remainderSecs)
            } else {
                String.format("%02d:%02d", minutes, remainderSecs)
            }
        }

        //format thời gian với minute/sec
        fun formatShort(ms: Long): String {
            // Same layout as formatTime, but hours wrap at 24: 90 061 000 ms (25 h 1 min 1 s)
            // prints "01:01:01".
            return try {
                val seconds = ((ms / 1000) % 60)
                val minutes = ((ms / 1000) / 60) % 60
                val hours = (((ms / 1000) / 60) / 60) % 24
                if (hours == 0L) {
                    String.format("%02d:%02d", minutes, seconds) // Hiển thị minute/sec
                } else {
                    String.format(
                        "%02d:%02d:%02d",
                        hours,
                        minutes,
                        seconds
                    ) // Hiển thị hour/minute/sec
                }
            } catch (e: java.lang.Exception) {
                java.lang.String.format("")
            }
        }
    }

    /**
     * Bounds a pixel position to 0..mMaxPos; with mMaxPos still 0, every input gives 0.
     */
    fun clampPos(i: Int): Int {
        return if (i < 0) {
            0
        } else {
            if (i > mMaxPos) mMaxPos else i
        }
    }

    /**
     * Called on every tick, touch move, fling step and zoom change. It moves the playhead,
     * advances a fling or eases toward mOffsetGoal, then pushes selection and offset to the
     * waveform and places the markers.
     */
    @Synchronized
    fun updateDisplay() {
        if (mIsPlaying) {
            if (mPlayer != null) {
                val now = mPlayer!!.currentPosition
                val waveform = binding.waveform
                val zoomFactor = waveform.zoomFactorsByZoomLevel[waveform.zoomLevel]
                // convert the playback position in milliseconds to waveform pixels
                val frames =
                    (now * 1.0 * waveform.sampleRate * zoomFactor / (waveform.samplesPerFrame * 1000.0) + 0.5).toInt()
                // Example: 2 000 ms at 44 100 Hz, zoom factor 1 and 1 024 samples per frame: 2000
                // × 44100 / 1 024 000 ≈ 86.13, plus 0.5, gives pixel 86.
                binding.waveform.setPlayback(frames)
                // Keeps the playhead centred: the goal offset is half a view width to its left.
                setOffsetGoalNoUpdate(frames - mWidth / 2)
                // Compared in milliseconds, so playback pauses once it passes the bound chosen in
                // playFrom.
                if (now >= mPlayEndPos) {
                    pausePlayback()
                }
            }
        }

        // During a drag the touch callbacks set mOffset directly, so neither fling nor easing runs
        // then.
        if (!mTouchDragging) {
            if (mFlingVelocity != 0) {
                // Example: velocity 400 scrolls 400/30 = 13 px and drops to 320, then 10 px and
                // 240, and so on. Once it is within ±80 it becomes 0 after a last step.
                val offsetDelta = mFlingVelocity / 30
                if (mFlingVelocity > 80) {
                    mFlingVelocity -= 80
                } else if (mFlingVelocity < -80) {
                    mFlingVelocity += 80
                } else {
                    mFlingVelocity = 0
                }
                mOffset += offsetDelta
                // A fling stops when the centre of the view would pass the end or the offset would
                // go below 0.
                if (mOffset + mWidth / 2 > mMaxPos) {
                    mOffset = mMaxPos - mWidth / 2
                    mFlingVelocity = 0
                }
                if (mOffset < 0) {
                    mOffset = 0
                    mFlingVelocity = 0
                }
                mOffsetGoal = mOffset
            } else {
                // Example: a gap of 55 px moves 5 px this call; a gap of 7 px moves 1 px; so the
                // scroll slows as it nears the goal.
                val offsetDelta = mOffsetGoal - mOffset
                mOffset += if (offsetDelta > 10) offsetDelta / 10
                else if (offsetDelta > 0) 1
                else if (offsetDelta < -10) offsetDelta / 10
                else if (offsetDelta < 0) -1
                else 0
            }
        }

        // The waveform draws from these values, and invalidate asks for a redraw, which leads back
        // into waveformDraw.
        binding.waveform.selectionStart = mStartPos
        binding.waveform.selectionEnd = mEndPos
        binding.waveform.offset = mOffset
        binding.waveform.invalidate()
        // Each marker's accessibility text ends with its time from formatPosition, for example
        // "4.00".
        binding.startmarker.contentDescription = resources.getText(R.string.start_marker).toString() + " " + formatPosition(mStartPos)
        binding.endmarker.contentDescription = resources.getText(R.string.end_marker).toString() + " " + formatPosition(mEndPos)

        // Screen x of the start marker: its pixel minus the scroll offset minus the inset.
        // Example: mStartPos 500, mOffset 300, inset 30 → 170.
        var startX = mStartPos - mOffset - mMarkerLeftInset
        // If the marker is back in view and was hidden, a CutAudioOpenTask with code 0 is posted
        // to the handler instead of changing alpha here.
        if (startX + binding.startmarker.width >= 0) {
            if (!mStartVisible) {
                handler?.postDelayed(CutAudioOpenTask(this, 0), 0)
            }
        } else {
            if (mStartVisible) {
                binding.startmarker.alpha = 0f
                mStartVisible = false
            }
            // A marker scrolled off the left edge is made transparent and parked at x 0.
            startX = 0
        }

        // The end marker is aligned by its right side: its pixel minus offset and its own width,
        // plus the right inset.
        var endX = mEndPos - mOffset - binding.endmarker.width + mMarkerRightInset
        if (endX + binding.endmarker.width >= 0) {
            if (!mEndVisible) {
                handler?.postDelayed(CutAudioOpenTask(this, 1), 0)
            }
        } else {
            if (mEndVisible) {
                binding.endmarker.alpha = 0f
                mEndVisible = false
            }
            endX = 0
        }

        // New layout params are built on each call; the left margin carries the computed x.
        val startParams: ViewGroup.MarginLayoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        startParams.setMargins(startX, 0, -binding.startmarker.width, 0)
        binding.startmarker.layoutParams = startParams
        val endParams: ViewGroup.MarginLayoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        endParams.setMargins(endX, 0, -binding.startmarker.width, 0)
        binding.endmarker.layoutParams = endParams
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): CutAudioBinding {
        return CutAudioBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        binding.apply {
            // Ads appear only when ads are enabled in AppSettings and the consent state allows
            // requests; otherwise the ad frame is emptied and hidden.
            if (AppSettings.adsEnabled && ConsentManager.getInstance(this@CutAudioTrim).consentInformation.canRequestAds()) {
                val layoutAds =
                    if (AppSettings.isBlueTheme) R.layout.layout_native_small_new_blue else R.layout.layout_native_small_new
                // A native ad already held in AppSettings is shown right away; otherwise one is
                // requested and AdViewUpdater code 0 gets the layout to fill.
                val nativeAd = AppSettings.nativeAd
                if (nativeAd != null) {
                    val adView =
                        LayoutInflater.from(this@CutAudioTrim)
                            .inflate(layoutAds, null)
                    if (AdManager.getInstance().isAdsEnabled()) {
                        val imagelayout =
                            adView.findViewById<RelativeLayout>(R.id.ad_unit_content)
                        imagelayout.background = null
                    }
                    val nativeAdView = adView as NativeAdView
                    binding.frNativeAds.removeAllViews()
                    binding.frNativeAds.addView(adView)
                    AdManager.getInstance().populateNativeAdView(nativeAd, nativeAdView)
                } else {
                    AdManager.getInstance().loadNativeAd(
                        AdViewUpdater(this@CutAudioTrim, layoutAds, 0), this@CutAudioTrim,
                        getString(
                            R.string.native_all
                        )
                    )
                }
            } else {
                binding.frNativeAds.removeAllViews()
                binding.frNativeAds.visibility = View.GONE
            }
        }
        recordingRepository = RecordingRepository()
        getIntent().getBooleanExtra(
            "FROM_RECORD_EFFECT", false
        )

        // "recordingModel" supplies the Recording and "path_voice" the file path. A missing path
        // extra becomes the text "null" through toString, which then counts as a real path below.
        recording = intent.getSerializableExtra("recordingModel") as Recording?

        path = intent.getStringExtra("path_voice").toString()

        // A missing "keyBoole" extra means keep mode.
        cutMode = intent.getBooleanExtra("keyBoole", true)

        // The recording and its length must be present: !! throws NullPointerException otherwise.
        durationMs = recording?.length!!

        handler = Handler()
        // Until the markers move, the shown length is the whole recording.
        binding.tvLength.text = formatTime(durationMs)
        lengthMs = durationMs
        keepLengthMs = lengthMs

        // This same file is deleted in onDestroy.
        sourceFile = File(path)

        // loadGui runs before the tick runnable is posted, so the markers and listeners are set up
        // before the first periodic update.
        loadGui()
        handler!!.postDelayed(updateRunnable, 100)

        // The path "record" skips loading; any other path starts the load thread under a progress
        // dialog.
        if (path != "record") {
            mFile = File(path)
            // Load start time in milliseconds, from nanoTime divided by 10^6.
            mLoadingLastUpdateTime = System.nanoTime() / 1000000
            mLoadingKeepGoing = true
            mFinishActivity = false
            progressDialog = ProgressDialog(this).also {
                it.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            }
            progressDialog?.setProgressDrawable(getDrawable(R.drawable.progressbar_convert))
            // The dialog cannot be cancelled by the user; LoadingCancelListener code 1 handles a
            // cancel issued from code.
            progressDialog?.setCancelable(false)
            progressDialog?.getWindow()?.setBackgroundDrawable(getDrawable(R.drawable.bg_waveformview))
            progressDialog?.setOnCancelListener(
                LoadingCancelListener(this, 1)
            )
            progressDialog?.setTitle(R.string.please_wait)
            progressDialog?.show()

            // The thread gets TrimProgressUpdater as its progress listener, and onDestroy waits
            // for it to end.
            val listener = TrimProgressUpdater(this)
            mCompressSoundFileThread = SoundFileLoadThread(1, this, listener)
            mCompressSoundFileThread?.start()
        }

        // Paints the keep/remove buttons for the cutMode read from the intent and passes that mode
        // to the waveform.
        updateSpeedButtons()

        // MarkerAdjustClickListener codes 0–3 cover start minus, start plus, end minus and end
        // plus, in that wiring order.
        binding.ivReducedStart.setOnClickListener(MarkerAdjustClickListener(this, 0))
        // TrimClickListener codes 0–12 are wired here and codes 13–15 in loadGui. The debounced
        // helper is used for these buttons, while the marker step buttons use plain click
        // listeners.
        CommonHelpers.setDebouncedClickListener(binding.btnCancel, TrimClickListener(this, 8))
        binding.ivIncreaseStart.setOnClickListener(MarkerAdjustClickListener(this, 1))
        binding.ivReducedEnd.setOnClickListener(MarkerAdjustClickListener(this, 2))
        binding.ivIncreaseEnd.setOnClickListener(MarkerAdjustClickListener(this, 3))
        CommonHelpers.setDebouncedClickListener(binding.btnSpeed, TrimClickListener(this, 9))
        CommonHelpers.setDebouncedClickListener(binding.tv05x, TrimClickListener(this, 10))
        CommonHelpers.setDebouncedClickListener(binding.tv10x, TrimClickListener(this, 11))
        CommonHelpers.setDebouncedClickListener(binding.tv15x, TrimClickListener(this, 12))
        CommonHelpers.setDebouncedClickListener(binding.tv20x, TrimClickListener(this, 0))
        CommonHelpers.setDebouncedClickListener(binding.mainEditActivity, TrimClickListener(this, 1))
        CommonHelpers.setDebouncedClickListener(binding.rlView, TrimClickListener(this, 2))
        CommonHelpers.setDebouncedClickListener(binding.tvKeep, TrimClickListener(this, 3))
        CommonHelpers.setDebouncedClickListener(binding.tvRemove, TrimClickListener(this, 4))
        CommonHelpers.setDebouncedClickListener(binding.ivSave, TrimClickListener(this, 5))
        CommonHelpers.setDebouncedClickListener(binding.tvCancel, TrimClickListener(this, 6))
        CommonHelpers.setDebouncedClickListener(binding.ivReload, TrimClickListener(this, 7))
        Log.d("TAG", "mStartPos: $mStartPos")
        Log.d("TAG", "mEndPos: $mEndPos")
        // The progress overlay gets its own click listener, so taps on it stay with the overlay.
        CommonHelpers.setDebouncedClickListener(binding.linProgress, ConsumeClickListener)
    }

    /**
     * Formats seconds with two decimals, or returns an empty string before the waveform is
     * initialized. Example: 2.05 s → hundredths 5 → "2.05"; 3.996 s rounds to 100 hundredths,
     * which carries to "4.00".
     */
    fun formatPosition(pos: Int): String {
        var s = ""
        if (binding.waveform != null && binding.waveform.isInitialized) {
            val seconds: Double = binding.waveform.pixelsToSeconds(pos)
            var whole = seconds.toInt()
            var hundredths = ((seconds - whole) * 100 + 0.5).toInt()
            if (hundredths >= 100) {
                whole++
                hundredths -= 100
                if (hundredths < 10) {
                    hundredths *= 10
                }
            }
            s = (whole.toString() + (if (hundredths < 10) ".0" else ".") + hundredths)
        }
        return s
    }

    /**
     * Both branches install a new FfmpegCallback; a nonzero AppHelper.lastError also posts
     * MainActivity.wait on the main handler after 250 ms.
     */
    fun configureFfmpeg() {
        if (AppHelper.lastError == 0) {
            Config.c = FfmpegCallback()
        } else {
            MainActivity.mainhandler.postDelayed(MainActivity.wait, 250)
            Config.c = FfmpegCallback()
        }
    }


    /**
     * Both marker times are cut down to whole seconds before subtracting. Keep mode writes
     * lengthMs and remove mode writes keepLengthMs; if the needed markers are still at 0, nothing
     * changes.
     */
    fun updateLength() {
        if (cutMode) {
            if (mStartPos != 0 && mEndPos != 0) {
                Log.d(
                    "TAG",
                    "checkCutTrimmStartPos: " + binding.waveform.pixelsToSeconds(mStartPos)
                )
                Log.d(
                    "TAG",
                    "checkCutTrimmEndPos: " + binding.waveform.pixelsToSeconds(mEndPos)
                )
            }
            // Keep mode example: start 2.7 s and end 10.2 s become 2 and 10, so the shown length
            // is 8 000 ms, "00:08".
            if (mStartPos != 0 && mEndPos != 0) {
                val secondEnd = binding.waveform.pixelsToMillisecs(mEndPos) / 1000
                val secondStart = binding.waveform.pixelsToMillisecs(mStartPos) / 1000
                Log.d("TAG", "secondEnd: $secondEnd")
                Log.d("TAG", "secondStart: $secondStart")
                Log.d("TAG", "length: 0")
                val length = (secondEnd - secondStart) * 1000L
                binding.tvLength.text = formatTime(length)
                lengthMs = length
            } else {
                Log.d("TAG", "length: 1")
                // With the start at 0 the length is the end time in whole seconds.
                if (mStartPos == 0 && mEndPos != 0) {
                    Log.d("TAG", "length: 3")
                    val secondEnd = binding.waveform.pixelsToMillisecs(mEndPos) / 1000
                    val length: Long = secondEnd * 1000L
                    binding.tvLength.text = formatTime(length)
                    lengthMs = length
                }
            }
        } else {
            Log.d("TAG", "length: 4")
            // Remove mode example: duration 60.5 s, start 10.4 s, end 20.9 s → 60 − 20 + 10 = 50 →
            // "00:50".
            if (mStartPos != 0 && mEndPos != 0) {
                Log.d("TAG", "length: 5")
                val secondEnd = binding.waveform.pixelsToMillisecs(mEndPos) / 1000
                val secondStart = binding.waveform.pixelsToMillisecs(mStartPos) / 1000
                val logth =
                    (durationMs / 1000 - secondEnd).toInt() + secondStart
                val length: Long = logth * 1000L
                binding.tvLength.text = formatTime(length)
                keepLengthMs = length
            } else {
                Log.d("TAG", "length: 6")
                // With only the end set, the length is what follows it: whole seconds of the
                // duration minus the end.
                if (mEndPos != 0) {
                    val length: Long =
                        durationMs / 1000 - binding.waveform.pixelsToMillisecs(mEndPos) / 1000
                    binding.tvLength.text = formatTime(length * 1000)
                    keepLengthMs = length * 1000
                }
            }
        }
    }

    /**
     * Marks whichever of keep and remove is active, tells the waveform the mode, and redraws.
     */
    fun updateSpeedButtons() {
        if (cutMode) {
            binding.tvKeep.setBackgroundResource(R.drawable.bg_tv_trim)
            binding.tvRemove.setBackgroundResource(R.drawable.bg_trim_audio)
        } else {
            binding.tvKeep.setBackgroundResource(
                R.drawable.bg_trim_audio
            )
            binding.tvRemove.setBackgroundResource(R.drawable.bg_tv_trim)
        }
        if (binding.waveform != null) {
            binding.waveform.setCutMode(this, cutMode)
            updateDisplay()
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * The zoom level is read before the layout is reloaded, and ZoomRestoreRunnable code 5
     * receives it 500 ms later.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        Log.v("Ringdroid", "EditActivity onConfigurationChanged")
        val oldZoom = binding.waveform.zoomLevel
        super.onConfigurationChanged(newConfig)
        loadGui()
        handler!!.postDelayed(ZoomRestoreRunnable(this, oldZoom, 5), 500)
    }


    /**
     * Tears down in order: the loader flag, the loader thread, the dialog, the player, then the
     * file at path.
     */
    override fun onDestroy() {
        Log.v("Ringdroid", "EditActivity OnDestroy")
        mLoadingKeepGoing = false
        if (mCompressSoundFileThread != null) {
            if (mCompressSoundFileThread!!.isAlive()) {
                try {
                    // join blocks the main thread until the loader thread ends; an interrupt is
                    // ignored.
                    mCompressSoundFileThread!!.join()
                } catch (e: java.lang.InterruptedException) {
                }
            }
            mCompressSoundFileThread = null
        }
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
        // A playing MediaPlayer is stopped before release, and the field is cleared so later null
        // checks skip it.
        if (mPlayer != null) {
            if (mPlayer!!.isPlaying()) {
                mPlayer!!.stop()
            }
            mPlayer!!.release()
            mPlayer = null
        }
        // sourceFile is set in initViews, so this needs initViews to have run; the file at path is
        // deleted whenever it still exists.
        if (sourceFile!!.exists()) {
            Log.d("TAG", "fileRemove?.delete()3: ")

            sourceFile?.delete()
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Space plays from the start marker, or pauses if already playing, because playFrom
        // toggles.
        if (keyCode == KeyEvent.KEYCODE_SPACE) {
            playFrom(mStartPos)
            return true
        }
        return super.onKeyDown(keyCode, event)


    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * Leaving the screen rewinds playback to 0 and pauses, then shows the play icon.
     */
    override fun onStop() {
        super.onStop()
        if (mPlayer != null && mPlayer!!.isPlaying()) {
            Log.d("TAG", "onStop: ???")
            mPlayer!!.seekTo(0)
            mPlayer!!.pause()
            mIsPlaying = false
            binding.ivStartPause.setImageResource(if (AppSettings.isBlueTheme) R.drawable.ic_play_blue else R.drawable.ic_stop_list)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The native ad area is hidden whenever the window loses focus and shown again when focus
        // returns.
        binding.rlNative.setVisibility(if (hasFocus) View.VISIBLE else View.GONE)
    }

    /**
     * Chooses the play or pause icon from mIsPlaying, with blue-theme variants.
     */
    fun updatePlayIcon() {
        if (mIsPlaying) {

            binding.ivStartPause.setImageResource(if (AppSettings.isBlueTheme) R.drawable.ic_pause_blue else R.drawable.ic_pause_list)
        } else {
            binding.ivStartPause.setImageResource(if (AppSettings.isBlueTheme) R.drawable.ic_play_blue else R.drawable.ic_stop_list)
        }
    }

    // Paths with a space or a dash are copied to a hidden file in Downloads first
    fun prepareInputPath(inputPath: String): String {
        var result = inputPath
        val file = File(result)
        // The copy is hidden by its leading dot and named by the current time, with an .mp4
        // extension whatever the source format.
        val copy = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() +
                    "/." + System.currentTimeMillis() + ".mp4"
        )
        try {
            // A path with neither a space nor a dash is used as its absolute path, with no copy.
            if (!result.contains(" ") && !result.contains("-")) {
                result = file.absolutePath
            } else {
                copyFile(file, copy, this)
                result = copy.absolutePath
            }
        } catch (e: Exception) {
        }
        // If the copy throws, result still holds the input path, so the original path is returned.
        return result
    }

    @Synchronized
    fun pausePlayback() {
        if (mPlayer != null) {
            if (mPlayer!!.isPlaying) mPlayer?.pause()
        }

        // -1 is passed to setPlayback in place of a pixel position.
        binding.waveform.setPlayback(-1)
        mIsPlaying = false
        updatePlayIcon()
    }

    /**
     * Safe to call again after a configuration change: it recomputes insets, re-reads the time
     * fields, rebinds listeners and resets the marker visibility.
     */
    fun loadGui() {
        audioFile = File(path)

        val metrics: DisplayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        mDensity = metrics.density

        // The marker inset is 15 dp: at density 2.0 that is 30 px.
        mMarkerLeftInset = (15 * mDensity).toInt()
        mMarkerRightInset = mMarkerLeftInset

        try {
            // Each time field is parsed as plain seconds; text that does not parse as a number
            // leaves the marker where it was.
            mStartPos = binding.waveform.secondsToPixels(binding.tvTimeStart.getText().toString().toDouble())
            updateDisplay()
        } catch (e: NumberFormatException) {
        }

        try {
            mEndPos = binding.waveform.secondsToPixels(binding.tvTimeEnd.getText().toString().toDouble())
            updateDisplay()
        } catch (e: NumberFormatException) {
        }

        CommonHelpers.setDebouncedClickListener(binding.ivStartPause, TrimClickListener(this, 13))
        CommonHelpers.setDebouncedClickListener(binding.ivLeftTassel, TrimClickListener(this, 14))
        CommonHelpers.setDebouncedClickListener(binding.ivRightTassel, TrimClickListener(this, 15))

        updatePlayIcon()

        binding.waveform.setListener(this)
        // mMaxPos is reset here and set again only when a sound file is attached below.
        mMaxPos = 0
        mLastDisplayedStartPos = -1
        mLastDisplayedEndPos = -1

        Log.d("TAG", "loadGui: 123" + mSoundFile)
        // The sound file is attached only once: if the waveform already holds one, it is left as
        // it is.
        if (mSoundFile != null && binding.waveform.soundFile == null) {
            Log.d("TAG", "loadGui: 123")
            binding.waveform.setSoundFile(mSoundFile)
            binding.waveform.updateDensity(mDensity)
            mMaxPos = binding.waveform.lengthsByZoomLevel[binding.waveform.zoomLevel]
        }

        // Both markers start visible, so updateDisplay hides them only when they are scrolled
        // away.
        binding.startmarker.setListener(this)
        binding.startmarker.setAlpha(1f)
        binding.startmarker.setFocusable(true)
        binding.startmarker.setFocusableInTouchMode(true)
        mStartVisible = true

        binding.endmarker.setListener(this)
        binding.endmarker.setAlpha(1f)
        binding.endmarker.setFocusable(true)
        binding.endmarker.setFocusableInTouchMode(true)
        mEndVisible = true

        updateDisplay()
    }

    /**
     * Centres the view on the focused marker, then posts a CutAudioOpenTask with code 2 after 100
     * ms.
     */
    override fun markerFocus(marker: MarkerView) {
        mKeyDown = false
        if (marker === binding.startmarker) {
            setOffsetGoalNoUpdate(mStartPos - mWidth / 2)
        } else {
            setOffsetGoalNoUpdate(mEndPos - mWidth / 2)
        }

        handler!!.postDelayed(CutAudioOpenTask(this, 2), 100)
    }

    @Synchronized
    fun playFrom(startPos: Int) {
        wasSeeking = false
        if (mIsPlaying) {
            pausePlayback()
            return
        }
        if (mPlayer == null) {
            return
        }
        try {
            if (cutMode) {
                mPlayStartPos = binding.waveform.pixelsToMillisecs(startPos)
                // Keep mode example: markers at 100 px and 300 px. A start at 50 px plays up to
                // the start marker, at 200 px up to the end marker, and at 350 px up to the end of
                // the file.
                mPlayEndPos = if (startPos < mStartPos) {
                    binding.waveform.pixelsToMillisecs(mStartPos)
                } else if (startPos > mEndPos) {
                    binding.waveform.pixelsToMillisecs(mMaxPos)
                } else {
                    binding.waveform.pixelsToMillisecs(mEndPos)
                }
            } else {
                // In remove mode playback always runs to the end of the file.
                mPlayStartPos = binding.waveform.pixelsToMillisecs(startPos)
                mPlayEndPos = binding.waveform.pixelsToMillisecs(mMaxPos)
            }
            // MediaCompletionListener code 2 is installed before every start.
            mPlayer?.setOnCompletionListener(
                MediaCompletionListener(
                    this,
                    2
                )
            )
            mIsPlaying = true
            if (mPlayer != null) {
                // The speed is applied through the player's current PlaybackParams, so its other
                // settings stay as they are.
                val speed: PlaybackParams? = if (mPlayer != null) {
                    mPlayer!!.playbackParams
                } else {
                    null
                }
                mPlayer!!.setPlaybackParams(speed!!.setSpeed(activeSpeed.toFloat()))
            }
            // Seeking comes before start, so playback begins at mPlayStartPos.
            if (mPlayer != null) mPlayer?.seekTo(mPlayStartPos)
            if (mPlayer != null) mPlayer?.start()
            updateDisplay()
            updatePlayIcon()
        } catch (e: Exception) {
            // Any failure while starting playback ends in the failure alert with the play_error
            // text.
            showFinalAlert(e, resources.getText(R.string.play_error))
            return
        }
    }

    /**
     * Ignored while a finger is down. Otherwise it stores the goal, limited to 0..mMaxPos − half
     * the view width.
     */
    fun setOffsetGoalNoUpdate(o: Int) {
        if (mTouchDragging) return

        mOffsetGoal = o
        // Example: mMaxPos 2 000 and width 800 limit the goal to 1 600. When mMaxPos is below half
        // the width, the second check raises the goal to 0.
        if (mOffsetGoal + mWidth / 2 > mMaxPos) mOffsetGoal = mMaxPos - mWidth / 2
        if (mOffsetGoal < 0) mOffsetGoal = 0
    }

    /**
     * A null exception means success. Otherwise the stack trace is logged and the result is set to
     * RESULT_CANCELED.
     */
    fun showFinalAlert(e: Exception?, message: CharSequence) {
        val title: CharSequence
        if (e != null) {
            Log.d("Ringdroid", "Error: $message")
            val writer = StringWriter()
            e.printStackTrace(PrintWriter(writer))
            Log.d("Ringdroid", writer.toString())
            title = resources.getText(R.string.alert_title_failure)
            setResult(RESULT_CANCELED, Intent())
        } else {
            Log.v("Ringdroid", "Success: $message")
            title = resources.getText(R.string.alert_title_success)
        }
        // The alert cannot be cancelled, so only its OK button, FinishActivityClickListener code
        // 0, closes it.
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.alert_ok_button, FinishActivityClickListener(this, 0))
            .setCancelable(false)
            .show()
    }

    /**
     * Makes the new file with FFmpeg, at the chosen speed: in keep mode the selection, in one run
     * (FfmpegTrimTask); in remove mode the parts before and after it, joined, then set to the speed
     * (CutAudioCallable and the steps it hands on to).
     */
    fun cutAudio(name: String) {
        recordingName = name
        val input = prepareInputPath(path)
        // The output keeps the source extension: "/a/talk.mp3" gives "mp3", and a path with no dot
        // gives "m4a". The file is named <name>.<ext> in AppHelper.recordingsDir.
        val extension = path.substringAfterLast('.', "m4a")
        val output = File(AppHelper.recordingsDir, "$name.$extension")
        output.parentFile?.mkdirs()
        outputPath = output.path
        tempFile = output
        // Marker times are passed as decimal seconds, for example "12.5".
        val start = binding.waveform.pixelsToSeconds(mStartPos).toString()
        val end = binding.waveform.pixelsToSeconds(mEndPos).toString()
        val tempo = "atempo=$activeSpeed"
        if (cutMode) {
            tmpPath = output.path
            // -ss and -to sit before -i, so they act on the input. One run cuts the selection and
            // applies atempo, and -y overwrites an existing file.
            FfmpegTrimTask(0, this, arrayOf("-y", "-ss", start, "-to", end, "-i", input, "-filter:a", tempo, output.path), File(input), output.path).call()
        } else {
            // The intermediate files sit in the cache folder under fixed names, so each run
            // overwrites the previous one's files (the commands use -y).
            val before = File(cacheDir, "before.$extension")
            val after = File(cacheDir, "after.$extension")
            val joined = File(cacheDir, "joined.$extension")
            tmpPath = joined.path
            showProgress()
            // The first command writes two files from one input: before.ext up to the start (-t),
            // and after.ext from the end (-ss). The second concatenates them as audio only, and
            // the third applies atempo to the joined file.
            CutAudioCallable(
                0, before, arrayOf("-y", "-i", input, "-t", start, before.path, "-ss", end, after.path), after, this, output.path, activeSpeed.toFloat(),
                arrayOf("-y", "-i", before.path, "-i", after.path, "-filter_complex", "[0:a][1:a]concat=n=2:v=0:a=1", joined.path),
                arrayOf("-y", "-i", joined.path, "-filter:a", tempo, output.path), joined
            ).call()
        }
    }

    /** Shows the conversion's progress overlay, from 0 %. */
    fun showProgress() {
        // Resets the bar and the percentage text to 0 before the overlay is shown.
        binding.progressBar.progress = 0
        binding.txt.text = getString(R.string.Converting) + 0 + "%"
        CommonHelpers.show(binding.linProgress)
    }

    /** The time texts follow the markers, except the one being edited; the length follows too. */
    fun updateTimeViews() {
        // A field that has focus is skipped so typing is not overwritten. Comparing with the last
        // shown value avoids rewriting the text on every tick.
        if (mStartPos != mLastDisplayedStartPos && !binding.tvTimeStart.hasFocus()) {
            binding.tvTimeStart.setText(formatTime(binding.waveform.pixelsToTime(mStartPos)))
            mLastDisplayedStartPos = mStartPos
            updateLength()
        }
        if (mEndPos != mLastDisplayedEndPos && !binding.tvTimeEnd.hasFocus()) {
            binding.tvTimeEnd.setText(formatTime(binding.waveform.pixelsToTime(mEndPos)))
            mLastDisplayedEndPos = mEndPos
            updateLength()
        }
    }

    /** Opens the keyboard on a time field. */
    fun openTimeEditor(view: View) {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun markerTouchStart(marker: MarkerView, x: Float) {
        mTouchDragging = true
        mTouchStart = x
        mTouchInitialStartPos = mStartPos
        mTouchInitialEndPos = mEndPos
    }

    /** The dragged marker follows the finger; the start stays before the end. */
    override fun markerTouchMove(marker: MarkerView, x: Float) {
        // Example: start at 120 px, end at 150 px, finger moved +50: 170 is capped to 150, so the
        // markers can touch but never cross.
        val delta = (x - mTouchStart).toInt()
        if (marker === binding.startmarker) {
            mStartPos = clampPos(mTouchInitialStartPos + delta).coerceAtMost(mEndPos)
        } else {
            mEndPos = clampPos(mTouchInitialEndPos + delta).coerceAtLeast(mStartPos)
        }
        updateDisplay()
    }

    /**
     * Dragging is cleared first, because setOffsetGoalNoUpdate ignores goals while mTouchDragging
     * is true.
     */
    override fun markerTouchEnd(marker: MarkerView) {
        mTouchDragging = false
        markerFocus(marker)
    }

    override fun waveformTouchStart(x: Float) {
        mTouchDragging = true
        mTouchStart = x
        mTouchInitialOffset = mOffset
        mFlingVelocity = 0
        mWaveformTouchStartMsec = System.currentTimeMillis()
    }

    override fun waveformTouchMove(x: Float) {
        // Moving the finger left raises the offset, scrolling toward later audio. This path limits
        // the offset to 0..mMaxPos.
        mOffset = clampPos(mTouchInitialOffset + (mTouchStart - x).toInt())
        updateDisplay()
    }

    /** A drag leaves the view where it is; a short tap plays from there (or seeks, while playing). */
    override fun waveformTouchEnd() {
        mTouchDragging = false
        mOffsetGoal = mOffset
        // A release within 300 ms of touch down counts as a tap.
        if (System.currentTimeMillis() - mWaveformTouchStartMsec < 300) {
            // The tap's waveform pixel is its view x plus the offset: x 200 with offset 1 000 is
            // pixel 1 200.
            val pos = (mTouchStart + mOffset).toInt()
            if (mIsPlaying) mPlayer?.seekTo(binding.waveform.pixelsToMillisecs(pos)) else playFrom(pos)
        }
    }

    override fun waveformFling(velocityX: Float) {
        mTouchDragging = false
        mOffsetGoal = mOffset
        // The sign is flipped because a rightward swipe scrolls back toward the start;
        // updateDisplay then decays the value.
        mFlingVelocity = -velocityX.toInt()
        updateDisplay()
    }

    override fun waveformZoomIn() = zoomTo(binding.waveform.zoomLevel + 1)

    override fun waveformZoomOut() = zoomTo(binding.waveform.zoomLevel - 1)

    /** Positions in pixels scale with the zoom factor, so the markers keep their times. */
    private fun zoomTo(level: Int) {
        val waveform = binding.waveform
        if (level !in waveform.zoomFactorsByZoomLevel.indices) return
        // Example: going from factor 2 to factor 4 gives ratio 2, so a marker at 150 px moves to
        // 300 px and keeps its time. A level outside the table is ignored.
        val ratio = waveform.zoomFactorsByZoomLevel[level] / waveform.zoomFactorsByZoomLevel[waveform.zoomLevel]
        waveform.zoomLevel = level
        mMaxPos = waveform.lengthsByZoomLevel[level]
        mStartPos = (mStartPos * ratio).toInt()
        mEndPos = (mEndPos * ratio).toInt()
        // The view centre is scaled so the same moment stays centred: offset 100 with width 400
        // has centre 300, which becomes 600, giving offset 400.
        mOffset = clampPos(((mOffset + mWidth / 2) * ratio).toInt() - mWidth / 2)
        mOffsetGoal = mOffset
        updateDisplay()
    }

    /** After each drawing: the width is known, and a scroll, fling or playback goes on. */
    override fun waveformDraw() {
        // The width is only known after layout, so it is read on every draw.
        mWidth = binding.waveform.measuredWidth
        // updateDisplay invalidates the waveform, so the next draw arrives here again. This
        // advances easing, flings and the playhead one frame at a time until all three are idle.
        if (mOffsetGoal != mOffset || mIsPlaying || mFlingVelocity != 0) updateDisplay()
    }
}
