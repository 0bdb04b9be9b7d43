/*
 * Shows the details of the Recording passed in the DATA_RECORD extra and offers follow-up actions
 * on it. initViews fills the name, duration, date, size and format text from that recording, wires
 * each button to a SavedSuccessClickListener carrying an action code, and shows a native ad,
 * reusing AdSettings.successNativeAd when one is cached and loading a new one otherwise. It then
 * launches RecordingLoadCoroutine in the lifecycle scope. resultLauncher is registered when the
 * activity is constructed, and onResume re-applies the ad frame's visibility each time the screen
 * returns.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.success

import android.app.ProgressDialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.utils.CommonHelpers
import app.utils.FormatHelper
import app.callbacks.ResultCallback
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdManager
import com.nlbn.ads.util.AdHelper
import com.nlbn.ads.util.ConsentManager
import com.reactlibrary.VoiceChangerModule
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording

import bindings.ViewLookup
import app.databinding.SavedSuccessBinding
import app.recording.RecordingRepository
import app.success.SavedSuccessClickListener
import app.success.RecordingLoadCoroutine
import app.utils.AppSettings
import app.callbacks.AdViewUpdater

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResult

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

import ui.main.listeners.BaseBindingActivity

class SavedSuccessActivtiy : BaseBindingActivity<SavedSuccessBinding>() {
    /**
     * Stays null when the DATA_RECORD extra is absent or is not a Recording; then the detail views
     * keep their layout text and filePath stays empty.
     */
    var recording: Recording? = null
    lateinit var fileHelper:  RecordingRepository
    lateinit var progressDialog: ProgressDialog
    var voiceChangerModule: VoiceChangerModule? = null
    /**
     * True only when the launching intent sets FROM_RECORD_EFFECT to true; a missing extra means
     * false.
     */
    var fromValmeTor: Boolean = false
    /**
     * Copied from the recording's path in initViews and used to derive the format label.
     */
    var filePath: String = ""
    override fun initViews() {
        // The name color follows the theme: color_blue for the blue theme, playback_indicator
        // otherwise.
        binding.tvFileName.setTextColor(
            getColor(
                if (AppSettings.isBlueTheme) R.color.color_blue else R.color.playback_indicator
            )
        )

        fromValmeTor = intent.getBooleanExtra("FROM_RECORD_EFFECT", false)

        if (intent.hasExtra("DATA_RECORD")) {
            // A failed cast is caught and logged, leaving recording null instead of ending the
            // activity with an exception.
            try {
                recording = intent.getSerializableExtra("DATA_RECORD") as Recording?
            } catch (e: Exception) {
                Log.e("SavedSuccessActivtiy", e.message, e)
            }
        }
        fileHelper =  RecordingRepository()
        progressDialog = ProgressDialog(this)
        progressDialog.setMessage(getString(R.string.please_wait))
        progressDialog.setCancelable(false)
        recording?.let {
            binding.tvFileName.text = it.name
            binding.tvFileLength.text = FormatHelper.formatDuration(it.length)
            binding.tvDateAdded.text = FormatHelper.formatDate(it.timeAdded)
            binding.tvFileSize.text = FormatHelper.formatSize(it.fileSize)
            filePath = it.path
            Log.e("TAG", "initView: $filePath")
            // The format is the text after the last '.', so "/rec/memo.m4a" shows "m4a"; a path
            // with no dot leaves tvFormat unchanged.
            val index = filePath.lastIndexOf('.')
            if (index != -1) {
                val format = filePath.substring(index + 1)
                Log.e("TAG", "onBindViewHolder: "+format)
                binding.tvFormat.text = format
            }
        }
        // The second SavedSuccessClickListener argument picks the listener's action: 0 player (the
        // file card, layout1), 1 recorder, 2 list, 3 share, 4 home, any other trim.
        binding.btnRecorder.setOnClickListener(
            SavedSuccessClickListener(
                this,
                1
            )
        )
        binding.btnList.setOnClickListener(
            SavedSuccessClickListener(
                this,
                2
            )
        )
        binding.btnShare.setOnClickListener(
            SavedSuccessClickListener(
                this,
                3
            )
        )
        binding.btnTrim.setOnClickListener(
            SavedSuccessClickListener(
                this,
                5
            )
        )
        // Both the ads setting and the consent state must allow ads; otherwise the frame is
        // emptied and hidden, and onResume keeps it hidden.
        if (AppSettings.nativeAdsEnabled && ConsentManager.getInstance(this).consentInformation.canRequestAds()) {
            val nativeLayoutId =
                if (AppSettings.isBlueTheme) R.layout.layout_native_small_new_blue else R.layout.layout_native_small_new
            // A cached ad is shown at once; the inflated layout's root must be a NativeAdView, and
            // the frame's previous children are removed first so only one ad view is present.
            val nativeAd = AppSettings.successNativeAd
            if (nativeAd != null) {

                val view = LayoutInflater.from(this).inflate(nativeLayoutId, null)
                val root = view as NativeAdView
                binding.frNativeAds.removeAllViews()
                binding.frNativeAds.addView(view)
                AdManager.getInstance().populateNativeAdView(nativeAd, root)
            } else  {
                // With no cached ad, a new one is requested with the native_all string, and
                // AdViewUpdater receives the layout id to inflate.
                AdManager.getInstance().loadNativeAd(
                    AdViewUpdater(
                        this,
                        nativeLayoutId, 3
                    ), this, getString(R.string.native_all)
                )
            }
        } else {
            binding.frNativeAds.removeAllViews()
            binding.frNativeAds.visibility = View.GONE
        }
        binding.imgHome.setOnClickListener(SavedSuccessClickListener(
            this,
            4
        ))
        binding.layout1.setOnClickListener(
            SavedSuccessClickListener(
                this,
                0
            )
        )
        // Runs the recording load coroutine in this activity's lifecycle scope.
        lifecycleScope.launch { RecordingLoadCoroutine(this@SavedSuccessActivtiy) }
    }

    /**
     * All nineteen looked-up views must exist in the layout although only thirteen of them, plus
     * the root, reach the binding, so removing one from the layout throws here unless its check is
     * removed too. The root is cast to RelativeLayout.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): SavedSuccessBinding {
        val inflate: View = layoutInflater.inflate(R.layout.activity_save_successfully, null, false)
        val btnList: LinearLayout? = ViewLookup.findChildViewById(R.id.btn_list, inflate)
        val btnRecorder: LinearLayout? = ViewLookup.findChildViewById(R.id.btn_recorder, inflate)
        val btnShare: LinearLayout? = ViewLookup.findChildViewById(R.id.btn_share, inflate)
        val btnTrim: LinearLayout? = ViewLookup.findChildViewById(R.id.btn_trim, inflate)
        val cardView: RelativeLayout? = ViewLookup.findChildViewById(R.id.card_view, inflate)
        val frNativeAds: FrameLayout? = ViewLookup.findChildViewById(R.id.frNativeAds, inflate)
        val imgHome: ImageView? = ViewLookup.findChildViewById(R.id.img_home, inflate)
        val imgRescodrder: ImageView? = ViewLookup.findChildViewById(R.id.img_success, inflate)
        val itemFile: RelativeLayout? = ViewLookup.findChildViewById(R.id.item_file, inflate)
        val layout1: LinearLayout? = ViewLookup.findChildViewById(R.id.layout1, inflate)
        val linearMenu: LinearLayout? = ViewLookup.findChildViewById(R.id.linear_menu, inflate)
        val mainLayout: LinearLayout? = ViewLookup.findChildViewById(R.id.main_layout, inflate)
        val rlNative: RelativeLayout? = ViewLookup.findChildViewById(R.id.rl_native, inflate)
        val tvDateadded: TextView? = ViewLookup.findChildViewById(R.id.tvDateAdded, inflate)
        val tvFileDuration: TextView? = ViewLookup.findChildViewById(R.id.tvFileLength, inflate)
        val tvFileName: TextView? = ViewLookup.findChildViewById(R.id.tvFileName, inflate)
        val tvFileSize: TextView? = ViewLookup.findChildViewById(R.id.tvFileSize, inflate)
        val tvFormat: TextView? = ViewLookup.findChildViewById(R.id.tv_format, inflate)
        val tvSuccessfully: TextView? = ViewLookup.findChildViewById(R.id.tv_succes, inflate)

        // The first required view that is missing from the layout is reported.
        val missingId = when {
            btnList == null -> R.id.btn_list
            btnRecorder == null -> R.id.btn_recorder
            btnShare == null -> R.id.btn_share
            btnTrim == null -> R.id.btn_trim
            cardView == null -> R.id.card_view
            frNativeAds == null -> R.id.frNativeAds
            imgHome == null -> R.id.img_home
            imgRescodrder == null -> R.id.img_success
            itemFile == null -> R.id.item_file
            layout1 == null -> R.id.layout1
            linearMenu == null -> R.id.linear_menu
            mainLayout == null -> R.id.main_layout
            rlNative == null -> R.id.rl_native
            tvDateadded == null -> R.id.tvDateAdded
            tvFileDuration == null -> R.id.tvFileLength
            tvFileName == null -> R.id.tvFileName
            tvFileSize == null -> R.id.tvFileSize
            tvFormat == null -> R.id.tv_format
            tvSuccessfully == null -> R.id.tv_succes
            else -> return SavedSuccessBinding(
                inflate as RelativeLayout,
                btnList,
                btnRecorder,
                btnShare,
                btnTrim,
                frNativeAds,
                imgHome,
                mainLayout,
                tvDateadded,
                tvFileDuration,
                tvFileName,
                tvFileSize,
                tvFormat,
                layout1
            )
        }
        // getResourceName gives a full name such as package:id/btn_list for the exception message.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        @JvmField
        val DEFAULT_OPTIONS = MutableSharedFlow<Boolean>(0, 0, BufferOverflow.SUSPEND)
    }

    override fun onResume() {
        super.onResume()
        // Removes this class from the AdHelper list that SplashActivity adds itself to in its own
        // onResume.
        AdHelper.getInstance().removeIgnoredActivity(
            SavedSuccessActivtiy::class.java
        )
        // Runs after initViews on every resume, so the frame hidden for sharing shows again; with
        // ads off it stays hidden.
        binding.frNativeAds.visibility=if (AppSettings.nativeAdsEnabled && ConsentManager.getInstance(this).consentInformation.canRequestAds()) View.VISIBLE else View.GONE
    }

     /**
      * As a property initializer this registers during construction, before the activity is
      * started, which registerForActivityResult requires; results are delivered to ResultCallback.
      */
     val resultLauncher = registerForActivityResult(
        StartForResult(),
        ResultCallback(this, 2)
    )
}
