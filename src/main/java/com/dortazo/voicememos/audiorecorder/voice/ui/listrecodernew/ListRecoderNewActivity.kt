/*
 * Lists saved recordings and runs an effect-and-save pass on one of them. initViews loads an
 * optional adaptive banner, reads intent flags and takes a snapshot of
 * RecordingRepository.getAllRecordings(), showing either the list or the empty layout; refreshList
 * repeats that display step from the same snapshot. applyEffectAndSave builds a VoiceChangerModule
 * for the recording, loads effects from JSON, plays effect 0, then saves through
 * SaveEffectCallback while a progress dialog shows.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.listrecodernew

import adapters.EffectApplyListener
import adapters.RecordingAdapter
import android.app.ProgressDialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import banner.BannerRequestConfig
import banner.BannerSize
import ui.main.listeners.BaseBindingActivity
import app.utils.CommonHelpers
import com.nlbn.ads.util.AdManager
import com.nlbn.ads.util.ConsentManager
import com.reactlibrary.VoiceChangerModule
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.database.Recording
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as FilePickerContract
import databinding.ActivityListRecoderNewBinding
import app.success.ActivityResultHandler
import com.dortazo.voicememos.audiorecorder.voice.utils.AppLog
import org.json.JSONArray
import org.json.JSONException
import recordlist.ActivityClickListener
import app.effect.SaveEffectCallback
import remoteconfig.RemoteConfig
import app.recording.RecordingRepository
import app.utils.AppHelper
import app.utils.AppSettings

class ListRecoderNewActivity : BaseBindingActivity<ActivityListRecoderNewBinding>(), EffectApplyListener {

    companion object {
        @JvmField
        val defaultIndex = 0
    }

    var fromValmeTor: Boolean = false
    lateinit var recordingsRepository: RecordingRepository
    lateinit var adapter: RecordingAdapter
    lateinit var progressDialog: ProgressDialog
    var voiceChanger: VoiceChangerModule? = null
    var recordings: List<Recording>? = null
    var keyData = true

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityListRecoderNewBinding =
        ActivityListRecoderNewBinding.inflate(layoutInflater)

    /**
     * As a property initializer it is registered before the activity starts, which
     * registerForActivityResult requires; results go to ActivityResultHandler with flag 0.
     */
    val filePickerLauncher = registerForActivityResult(
        FilePickerContract(),
        ActivityResultHandler(this, 0)
    )

    override fun initViews() {
        recordingsRepository = RecordingRepository()
        // onWindowFocusChanged applies the same consent and bannerEnabled test.
        if (!ConsentManager.getInstance(this).consentInformation.canRequestAds() || !AppSettings.bannerEnabled) {
            binding.banner.visibility = View.GONE
        } else {
            val bannerConfig = BannerRequestConfig()
            bannerConfig.adUnitId = getString(R.string.banner_all)
            bannerConfig.size = BannerSize.Adaptive
            // The remote Long is narrowed to Int and used for both loopInterval and
            // refreshInterval.
            val fetchInterval = RemoteConfig.getInstance().getLong("cb_fetch_interval").toInt()
            bannerConfig.loopInterval = fetchInterval
            bannerConfig.refreshInterval = fetchInterval
            AdManager.getInstance().loadBanner(
                this, findViewById<ViewGroup>(R.id.banner),
                findViewById<ViewGroup>(R.id.shimmer),
                bannerConfig
            )
        }

        fromValmeTor = intent.getBooleanExtra("FROM_RECORD_EFFECT", false)
        keyData = intent.getBooleanExtra("keyData", true)
        // toList gives a separate list, so later repository changes reach the screen only if
        // recordings is reassigned.
        recordings = recordingsRepository.getAllRecordings().toList()

        recordings?.let {
            // With an empty list adapter stays uninitialized, and reading it would throw.
            if (it.isNotEmpty()) {
                adapter = RecordingAdapter(it, this)
                binding.rcv.adapter = adapter
                CommonHelpers.show(binding.rcv)
                CommonHelpers.hide(binding.sampleLayout2)
            } else {
                CommonHelpers.hide(binding.rcv)
                CommonHelpers.show(binding.sampleLayout2)
            }
        }

        binding.imgBack.setOnClickListener(ActivityClickListener(this, 0))


        binding.llListRecordImport.setOnClickListener(ActivityClickListener(this, 1))
        progressDialog = ProgressDialog(this).apply {
            setMessage(getString(R.string.please_wait))
            setCancelable(false)
        }
    }

    /**
     * Each call builds a fresh VoiceChangerModule, creates its output directory and media, then
     * inserts every object from AppHelper.loadEffectsJson as a JSON string.
     */
    override fun applyEffectAndSave(record: Recording) {
        voiceChanger = VoiceChangerModule(this).apply { createOutputDir() }
        voiceChanger?.setPath(record.path)
        voiceChanger?.createDBMedia()

        try {
            val effectsJson = JSONArray(AppHelper.loadEffectsJson(this))
            for (i in 0 until effectsJson.length()) {
                val effectObj = effectsJson.getJSONObject(i)
                voiceChanger?.insertEffect(effectObj.toString())
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            val index = 0
            Log.e("TAG", "playEffect: $index")
            voiceChanger?.playEffect(index, true)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                this, this.getString(R.string.error_file),
                Toast.LENGTH_SHORT
            ).show()
            // A recording that cannot be played is not saved either.
            return
        }
        voiceChanger?.getDBMedia()?.pauseAudio()
        progressDialog.show()
        val outputName = AppLog.buildFileName("filetrim", record.id)
        voiceChanger?.let { changer ->
            val playingIndex = changer.playingIndex
            // The !! needs playEffect to have set playingIndex; the output name comes from
            // "filetrim" and record.id.
            changer.saveEffect(
                playingIndex!!,
                outputName, SaveEffectCallback(this, record, 0)
            )
        }
    }


    /**
     * A dialog taking focus, such as progressDialog, hides the banner until focus returns.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Show banner only when window has focus, and only where initViews loads one
        binding.banner.visibility =
            if (hasFocus && ConsentManager.getInstance(this).consentInformation.canRequestAds() && AppSettings.bannerEnabled) View.VISIBLE else View.GONE
    }


    /**
     * Rebuilds from the current recordings without querying recordingsRepository; a null list
     * changes nothing.
     */
    fun refreshList() {
        recordings?.let {
            if (it.isNotEmpty()) {
                adapter = RecordingAdapter(it, this)
                binding.rcv.adapter = adapter
                CommonHelpers.show(binding.rcv)
                CommonHelpers.hide(binding.sampleLayout2)
            } else {
                CommonHelpers.hide(binding.rcv)
                CommonHelpers.show(binding.sampleLayout2)
            }
        }
    }


}
