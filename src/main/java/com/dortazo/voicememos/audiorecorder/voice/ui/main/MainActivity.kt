/*
 * Drives the home screen of a voice memo recorder: it lists saved recordings, sends button taps to
 * MainButtonClickListener, and guards opening a recording behind a two-step permission sheet that
 * asks for storage first and record-audio second. Ads run alongside: consent is requested while
 * views are set up, native ads fill the home slot, the permission sheet and the exit dialog, and
 * interstitials are spaced out in time before navigation. Permission outcomes arrive through
 * onRequestPermissionsResult or onActivityResult, and both lead to updatePermissionUi, which only
 * changes the sheet once showPermissionBottomSheet has built it. A static queue in the companion
 * lets other threads hand work to the main thread.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.main

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.callbacks.AdDismissCallback
import app.databinding.ActivityMainBinding
import app.databinding.DialogCloseAppBinding
import app.recording.RecordingRepository
import app.ui.clicks.ClickHandler
import app.utils.AppHelper
import app.utils.AppSettings
import bottomsheet.BehaviorCallback
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import app.utils.CommonHelpers
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nlbn.ads.util.AdHelper
import com.nlbn.ads.util.AdManager
import com.nlbn.ads.util.ConsentManager
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import ui.main.listeners.AdsDismissListener
import ui.main.listeners.AppSettingsClickListener
import ui.main.listeners.BaseBindingActivity
import ui.main.listeners.DialogCancelListener
import ui.main.listeners.MainButtonClickListener
import ui.main.listeners.MainDelayedRunnable
import ui.main.listeners.NativeAdListener
import ui.main.listeners.NavigateAction
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity
import adapter.RecordingAdapter
import adapter.RecordingListener
import ratedialog.RateMainDialog
import ratedialog.RateYakinDialog
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityForResultContract
import androidx.core.os.LocaleListCompat as ConfigSnapshot
import utils.AdLoadCallback
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Implements RecordingListener so the adapter built in initViews can call openRecording for a
 * tapped row.
 */
class MainActivity : BaseBindingActivity<ActivityMainBinding>(), RecordingListener {
    /**
     * Created in initViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var recordingRepository: RecordingRepository
    /**
     * Locale list seen at the last onResume; null until then, so the first comparison always
     * counts as a change.
     */
    private var lastConfig: ConfigSnapshot? = null

    /**
     * Only assigned when the repository returns at least one recording; with an empty list it
     * stays uninitialized.
     */
    private lateinit var adapter: RecordingAdapter
    /**
     * Built once in initViews and reused: each showPermissionBottomSheet call swaps in a freshly
     * inflated content view.
     */
    private lateinit var bottomSheetDialog: SheetDialog
    /**
     * This field and the sheet buttons and containers below are reassigned from the newest sheet
     * view on every showPermissionBottomSheet call, which is why updatePermissionUi checks
     * isInitialized first.
     */
    lateinit var frAds: FrameLayout
    lateinit var animation: AlphaAnimation
    private lateinit var handler: Handler
    /**
     * Assigned in showPermissionBottomSheet before updatePermissionUi runs, because
     * updatePermissionUi both posts and removes it on handler.
     */
    private lateinit var runnable: MainDelayedRunnable
    lateinit var btnSto: AppCompatButton
    lateinit var btnVoice: AppCompatButton
    private lateinit var ctrSto: ConstraintLayout
    private lateinit var ctrVoice: ConstraintLayout

    /**
     * 1 while storage is the pending step and 2 once storage is granted but record-audio is not;
     * updatePermissionUi sets it.
     */
    var buttonState = 1


    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the result API requires; whatever result comes back, only the keyboard is hidden.
     */
    val settingsLauncher: ActivityResultLauncher<Intent>
        = registerForActivityResult(StartActivityForResultContract()) { CommonHelpers.hideKeyboard(this) }

    /**
     * Both permissions are needed to open the file screen; otherwise the sheet is shown and this
     * record is not kept, so the user must tap it again after granting.
     */
    override fun openRecording(record: Recording) {
        if (AppHelper.hasRecordAudioPermission(this) && AppHelper.hasStoragePermissions(this)) {
            val intent = ViewFileActivity.createIntent(this, record)
            settingsLauncher.launch(intent)
        } else {
            showPermissionBottomSheet()
        }
    }

    override fun initViews() {
        CommonHelpers.hideKeyboard(this)

        if (AppSettings.isBlueTheme) {
            binding.tvFileName.setTextColor(getColor(R.color.color_blue))
            binding.tvSeeAll.setTextColor(getColor(R.color.color_blue))
        }else{
            binding.tvFileName.setTextColor(getColor(R.color.playback_indicator))
            binding.tvSeeAll.setTextColor(getColor(R.color.playback_indicator))
        }

        // With ads off, the banner is hidden and the native frame is emptied, so no stale ad view
        // stays attached.
        if (!AdManager.getInstance().isAdsEnabled()) {

            binding.banner.visibility = View.GONE
            binding.frNativeAds.removeAllViews()
            binding.frNativeAds.visibility = View.GONE
        }
        ConsentManager.getInstance(this).apply {
            // When consent was neither given nor marked not required, the stored consent state is
            // reset so the request below asks afresh.
            if (!hasConsent() && !isConsentNotRequired()) consentInformation?.reset()
            requestConsent(this@MainActivity, MainDelayedRunnable(this@MainActivity, 0))
        }


        recordingRepository = RecordingRepository()

        // The list is read once here; initViews does not refresh it later.
        val mItemList = recordingRepository.getAllRecordings()

        // An empty list shows the sample layout and leaves adapter unset.
        if (mItemList.isEmpty()) {
            CommonHelpers.hide(binding.rcv)
            CommonHelpers.show(binding.sampleLayout)

        } else {
            adapter = RecordingAdapter(mItemList,this@MainActivity)

            binding.rcv.adapter = adapter

            CommonHelpers.show(binding.rcv)
            CommonHelpers.hide(binding.sampleLayout)

        }

        bottomSheetDialog = SheetDialog(this@MainActivity, R.style.CustomAlertBottomSheet)

        handler = Handler(Looper.getMainLooper())

       // Fades alpha from 1.0 to 0.2 over 700 ms and back without end, so one full pulse lasts
       // 1400 ms.
       animation = AlphaAnimation(1.0f, 0.2f).apply {
            duration = 700
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }

        CommonHelpers.hideKeyboard(this)

        var targetFragmentIndex: Int = intent.getIntExtra("targetFragmentIndex",0)

        var from6thClass = intent.getBooleanExtra("RateDialog", false)
        // The rate prompt here uses its own store and key, defaulting to 0, and fires only when
        // the count is 2, 4, 6 or 8; this method reads the count but never changes it.
        if (from6thClass) {
            if (!AppHelper.isRated(this)) {
                val sharedPreferenc = getSharedPreferences("data1", 0)
                var count = sharedPreferenc.getInt("counts1", 0)
                Log.e("TAG1", "onBackPressed1: $count")

                if (count == 2 || count == 4 || count == 6 || count == 8) {
                    RateYakinDialog().show(supportFragmentManager, "rate")
                }
            }
        }
        // Tasks queued before the screen was set up run 250 ms after it, on mainhandler.
        mainhandler.postDelayed(
            wait, 250
        )

        // The integer picks the action inside MainButtonClickListener; the sheet buttons use 7 and
        // 8, so a new button needs a number not already taken.
        binding.imgSetting.setOnClickListener(MainButtonClickListener(this, 0))
        binding.ctrRecording.setOnClickListener(MainButtonClickListener(this, 2))
        binding.ctrCut.setOnClickListener(MainButtonClickListener(this, 4))
        binding.ctrTrim.setOnClickListener(MainButtonClickListener(this, 3))
        binding.clValmeTor.setOnClickListener(MainButtonClickListener(this, 1))
        binding.tvSeeAll.setOnClickListener(MainButtonClickListener(this, 5))
        binding.sampleLayout.setOnClickListener(MainButtonClickListener(this, 6))

    }

    /**
     * Moves the sheet between its two steps. With storage granted, the storage row is hidden and
     * the audio row enabled; if audio is also granted, the pulse stops and the sheet closes,
     * otherwise the runnable is re-posted for 7000 ms. With storage missing, buttonState returns
     * to 1, the audio button is disabled and the runnable is scheduled again.
     */
    fun updatePermissionUi() {
        if (::frAds.isInitialized) {
            if (AppSettings.adsEnabled) {
                frAds.visibility = View.VISIBLE
            }
        }


        // btnSto exists once showPermissionBottomSheet has built the sheet.
        if (::btnSto.isInitialized) btnSto.backgroundTintList=getColorStateList(if(AppSettings.isBlueTheme) R.color.color_blue else R.color.playback_indicator)

        if (AppHelper.hasStoragePermissions(this@MainActivity)) {
            // All four sheet views must exist, so calls made before the sheet was ever shown skip
            // this whole branch.
            if (::btnSto.isInitialized && ::ctrSto.isInitialized && ::ctrVoice.isInitialized && ::btnVoice.isInitialized) {
                btnSto.clearAnimation()
                btnSto.backgroundTintList = null
                btnSto.background = getDrawable(R.drawable.bg_permission_btn_2)
                btnVoice.background = getDrawable(R.drawable.bg_permission_btn_1)
                btnVoice.backgroundTintList=getColorStateList(if(AppSettings.isBlueTheme) R.color.color_blue else R.color.playback_indicator)
                btnSto.isEnabled = false
                btnVoice.isEnabled = true
                CommonHelpers.hide(ctrSto)
                CommonHelpers.show(ctrVoice)
                // Cancels any pending pulse before deciding whether to schedule a new one, so this
                // branch leaves at most one pending.
                handler.removeCallbacks(runnable)
                if (AppHelper.hasRecordAudioPermission(this@MainActivity)) {
                    btnVoice.clearAnimation()
                    handler.removeCallbacks(runnable)
                    if (::bottomSheetDialog.isInitialized) bottomSheetDialog.dismiss()
                } else {
                    buttonState = 2
                    handler.postDelayed(runnable, 7000)
                }
            }
        } else {
            buttonState = 1
            if (::btnSto.isInitialized && ::btnVoice.isInitialized) {
                handler.postDelayed(runnable, 7000)
                btnVoice.isEnabled = false
                btnSto.isEnabled = true
            }
        }
    }

    /**
     * Shows an interstitial only when the network is up, interstitials and ads are enabled,
     * consent allows ads, and more than 20000 ms have passed since
     * AppSettings.lastInterstitialTime. For example, last at 100000 and now 115000 gives 15000, so
     * action runs at once. Any failed check calls action directly, so navigation still happens
     * without an ad.
     */
    fun showInterstitialThen(action: NavigateAction) {
        val currentTime = System.currentTimeMillis()
        val isAllowedByTime = currentTime - AppSettings.lastInterstitialTime > 20000

        if (CommonHelpers.isNetworkConnected(this) &&
            AppSettings.interstitialEnabled &&
            ConsentManager.getInstance(this@MainActivity).consentInformation.canRequestAds() &&
            AdManager.getInstance().isAdsEnabled() && isAllowedByTime
        ) {
            // The action is handed to AdDismissCallback instead of being invoked here; this method
            // does not update lastInterstitialTime.
            AdManager.getInstance().showInterstitial(
                this@MainActivity,
                getString(R.string.inter_home),
                AdDismissCallback(action, 1)
            )
        } else {
            action.invoke()
        }
    }


     /**
      * Reuses AppSettings.cachedNativeAd when present, inflating the layout that matches the
      * theme; with no cached ad it starts a load through AdLoadCallback instead. If home native
      * ads or ads in general are off, the frame is cleared and hidden.
      */
     fun showNativeAd() {
        if (AppSettings.homeNativeEnabled && AdManager.getInstance().isAdsEnabled()) {
            AppSettings.cachedNativeAd?.let { nativeAd ->
                val layoutResId = if(AppSettings.isBlueTheme) R.layout.layout_native_small_new_home_blue else R.layout.layout_native_small_new_home
                LayoutInflater.from(this).inflate(layoutResId, null).apply {
                    if (AdManager.getInstance().isAdsEnabled()) {
                        findViewById<RelativeLayout>(R.id.ad_unit_content).background =
                            getDrawable(R.drawable.bg_native_home_full)
                    }
                    binding.frNativeAds.removeAllViews()
                    binding.frNativeAds.addView(this)
                    // The inflated layout's root must be a NativeAdView, or this cast throws
                    // ClassCastException.
                    AdManager.getInstance().populateNativeAdView(nativeAd, this as NativeAdView)
                }
            } ?: AdManager.getInstance().loadNativeAd(
                AdLoadCallback(this, 4),
                this,
                getString(R.string.native_home)
            )
        } else {
            binding.frNativeAds.removeAllViews()
            binding.frNativeAds.visibility = View.GONE
        }
    }

    /**
     * Each call inflates a new sheet view and rebinds every sheet field to it, so the fields
     * always point at the sheet on screen.
     */
    fun showPermissionBottomSheet() {
        val sheetView = layoutInflater.inflate(R.layout.layout_bottom_sheet_permission, null)
        bottomSheetDialog.setContentView(sheetView)
        bottomSheetDialog.behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(BehaviorCallback(this, 1))
        }
        CommonHelpers.hideKeyboard(this@MainActivity)
        btnSto = sheetView.findViewById(R.id.btn_sto)
        btnVoice = sheetView.findViewById(R.id.btn_audio)
        ctrSto = sheetView.findViewById(R.id.ctr_sto)
        ctrVoice = sheetView.findViewById(R.id.ctr_audio)
        frAds = sheetView.findViewById(R.id.fr_ads)

        // The sheet's ad slot is filled only when ads are enabled and consent allows requests;
        // otherwise the slot is cleared and hidden.
        if (AppSettings.adsEnabled && ConsentManager.getInstance(this@MainActivity).consentInformation.canRequestAds()) {
            AdManager.getInstance().loadNativeAd(
                NativeAdListener(this@MainActivity, frAds, 0),
                this@MainActivity,
                getString(R.string.native_all)
            )
        } else {
            frAds.removeAllViews()
            frAds.visibility = View.GONE
        }

        // Must be set before updatePermissionUi, which posts and cancels this runnable.
        runnable = MainDelayedRunnable(this@MainActivity, 1)
        updatePermissionUi()

        btnSto.setOnClickListener(MainButtonClickListener(this@MainActivity, 7))
        btnVoice.setOnClickListener(MainButtonClickListener(this@MainActivity, 8))
        bottomSheetDialog.show()
        // The home native container is hidden while the sheet is up; the dismiss listener with
        // index 3 handles what follows.
        binding.rlNative.visibility = View.GONE
        bottomSheetDialog.setOnDismissListener(AdsDismissListener(this, 3))
    }
    /**
     * Builds a full-screen, transparent, non-cancelable exit dialog where No only dismisses and
     * Yes goes to ClickHandler with index 2. The local binding shadows the activity's, which is
     * why the activity's own binding is reached through this@MainActivity further down. An exit
     * native ad loads only with consent, a connection, and exit ads and ads enabled.
     */
    fun showExitDialog() {
        val binding = DialogCloseAppBinding.inflate(LayoutInflater.from(this@MainActivity))
        val dialog = Dialog(this@MainActivity)

        dialog.apply {
            setContentView(binding.getRoot())
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        binding.tvPopupCloseAppNo.setOnClickListener { dialog.dismiss() }
        binding.tvPopupCloseAppYes.setOnClickListener(ClickHandler(2,this,dialog))

        if (ConsentManager.getInstance(this@MainActivity).consentInformation.canRequestAds() && CommonHelpers.isNetworkConnected(this@MainActivity)) {
            if (AppSettings.exitNativeEnabled && AdManager.getInstance().isAdsEnabled()) {
                binding.flPopupCloseAppAds.visibility = View.VISIBLE
                AdManager.getInstance().loadNativeAd(
                    NativeAdListener(this, binding, 1),
                    this@MainActivity,
                    getString(R.string.native_exit)
                )
            } else {
                binding.flPopupCloseAppAds.removeAllViews()
            }
        } else {
            binding.flPopupCloseAppAds.removeAllViews()
        }


        this@MainActivity.binding.frNativeAds.visibility = View.GONE
        dialog.setOnDismissListener(AdsDismissListener(this,2))
        dialog.show()
    }
    /**
     * Request code CAMERA_REQUEST_CODE (1) follows record-audio and 0 follows storage; when the
     * permission is still missing, only the sheet's ad frame is shown again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == CAMERA_REQUEST_CODE) {
            if (AppHelper.hasRecordAudioPermission(this@MainActivity)) {
                updatePermissionUi()
            } else {
                if (::frAds.isInitialized) {
                    if (AppSettings.adsEnabled) {
                        CommonHelpers.show(frAds)
                    }
                }
            }
        }
        if (requestCode == 0) {
            if (AppHelper.hasStoragePermissions(this@MainActivity)) {
                updatePermissionUi()
            } else {
                if (::frAds.isInitialized) {
                    if (AppSettings.adsEnabled) {
                        CommonHelpers.show(frAds)
                    }
                }
            }
        }

    }
    /**
     * The count comes from a separate store and key, defaulting to 1, so a missing key shows the
     * rate dialog; counts 1, 3, 5 and 7 show it and any other count opens the exit dialog. Once
     * the app is rated, the exit dialog always shows, and this method never changes the count.
     */
    override fun onBackPressed() {
        if (!AppHelper.isRated(this)) {
            val pref = getSharedPreferences("dataAudio", 0)
            val count = pref.getInt("counts", 1)
            Log.e("TAG", "onBackPressed: $count")
            if (count == 1 || count == 3 || count == 5 || count == 7) {
                RateMainDialog().show(supportFragmentManager, "rate")
            } else {
                showExitDialog()
            }
        } else {
            showExitDialog()
        }
    }
    /**
     * A denial opens a non-cancelable dialog whose positive button goes to
     * AppSettingsClickListener (1 for audio, 0 for storage); a grant refreshes the sheet. The two
     * request-code checks are independent.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Check if the request code matches our CAMERA_REQUEST_CODE
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (!AppHelper.hasRecordAudioPermission(this@MainActivity)) {
                val alertDialog = AlertDialog.Builder(this@MainActivity)
                alertDialog.setMessage(getString(R.string.you_must_camera))
                alertDialog.setTitle(getString(R.string.camera_permission))
                alertDialog.setCancelable(false)
                alertDialog.setPositiveButton(
                    resources.getString(R.string.go_to_setting),
                    AppSettingsClickListener(this@MainActivity,1)
                )

                alertDialog.setNegativeButton(resources.getString(R.string.permission_cancel),DialogCancelListener(1))
                val dialog = alertDialog.create()
                dialog.show()
                dialog.setOnDismissListener(AdsDismissListener(this@MainActivity,1))
            } else {
                updatePermissionUi()
            }
        }

        if (requestCode == 0) {
            if (!AppHelper.hasStoragePermissions(this@MainActivity)
            ) {
                val alertDialog = androidx.appcompat.app.AlertDialog.Builder(this@MainActivity)
                alertDialog.setMessage(getString(R.string.you_must_folder))
                alertDialog.setTitle(getString(R.string.folder_permission))
                alertDialog.setCancelable(false)
                alertDialog.setPositiveButton(
                    resources.getString(R.string.go_to_setting),
                    AppSettingsClickListener(this@MainActivity, 0)
                )
                alertDialog.setNegativeButton(
                    resources.getString(R.string.permission_cancel),
                    DialogCancelListener(0)
                )
                val alert = alertDialog.create()
                alert.show()
                alert.setOnDismissListener(AdsDismissListener(this@MainActivity,0))
            } else {
                updatePermissionUi()
            }
        }
    }
    override fun onResume() {
        super.onResume()

        val current = ConfigSnapshot.getAdjustedDefault()

        CommonHelpers.hideKeyboard(this)
        AdHelper.getInstance().removeIgnoredActivity(MainActivity::class.java)
        // Only stores the new locale list; nothing else here reacts to the change.
        if (current != lastConfig) {

            lastConfig = current
        }
        // The stopped flag is cleared before AppSettings.show runs, so one stop leads to exactly
        // one call.
        if (stopped) {
            stopped = false
            AppSettings.show(this)
        }
    }
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        binding.apply {
            // Banner and native containers are hidden whenever the window loses focus, such as
            // under a dialog or the sheet, and shown again when focus returns.
            llBanner.visibility = if (hasFocus) View.VISIBLE else View.GONE
            rlNative.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }

    }
    companion object {
        /**
         * Static, so every activity instance and background thread share the same main-thread
         * handler.
         */
        val mainhandler = Handler(Looper.getMainLooper())
        /**
         * A lock-free queue so any thread may add tasks while the main thread drains them.
         */
        val pending = ConcurrentLinkedQueue<Runnable>()

        // Runs the queued tasks once the screen has been set up
        val wait = Runnable {
            // Polls until the queue is empty, so tasks added during a run are drained in the same
            // pass; if a task throws, the loop stops and the remaining tasks wait for the next
            // post of wait.
            while (true) {
                val task = pending.poll() ?: break
                task.run()
            }
        }
        /**
         * Request code for the record-audio permission; the storage request uses 0.
         */
        val CAMERA_REQUEST_CODE = 1

        /**
         * Queues a step that must run on the main thread (the trim pipeline's next step, handed
         * on from ffmpeg's thread): it runs there as soon as the main thread is free.
         */
        @JvmStatic
        fun addCallable(task: Callable<*>) {
            // The Callable's return value is dropped. Each add posts wait once, so several adds
            // produce several runs, and any run that finds the queue empty returns at once.
            pending.add(Runnable { task.call() })
            mainhandler.post(wait)
        }

        /** The queue of addCallable, under the name FfmpegResultCallback hands its step to. */
        val taskRunner = TaskRunner()
    }

    /**
     * Holds no state, so every instance forwards to the same companion queue.
     */
    class TaskRunner {
        fun submit(task: Callable<*>) = addCallable(task)
    }
}
