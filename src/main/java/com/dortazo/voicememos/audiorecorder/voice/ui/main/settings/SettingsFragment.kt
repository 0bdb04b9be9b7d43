/*
 * Settings screen built on BaseBindingActivity. It loads a banner ad only when consent allows ads
 * and AppSettings.adsEnabled is set, and hides the banner otherwise. It shows the current audio
 * format and a noise-suppression switch backed by the "data" preference KEY_NOISE_SUPPRESSION, the
 * flag RecordingService reads to choose its audio source. Each row is wired to a click handler
 * chosen by an integer index.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.main.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import banner.BannerRequestConfig
import banner.BannerSize
import ui.main.listeners.BaseBindingActivity
import app.utils.CommonHelpers
import com.nlbn.ads.util.AdManager
import com.nlbn.ads.util.ConsentManager
import com.dortazo.voicememos.audiorecorder.voice.R
import config.RemoteConfig
import app.databinding.SettingsBinding
import listeners.CheckedChangeListener
import app.settings.SettingsItemAction
import app.settings.SettingsOptionClickListener
import app.utils.AppSettings
import app.utils.AudioFormatHelper

@Suppress("DEPRECATION")
class SettingsFragment : BaseBindingActivity<SettingsBinding>() {

    companion object {
        const val unsetState = 0
    }


    /**
     * Gives the base class the generated binding that initViews reads through binding.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): SettingsBinding {
        return SettingsBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        if (ConsentManager.getInstance(this).consentInformation.canRequestAds() && AppSettings.adsEnabled) {
            val bannerRequestConfig = BannerRequestConfig().apply {
                title = getString(R.string.banner_all)
                size = BannerSize.Adaptive
            }
            bannerRequestConfig.apply {
                title = getString(R.string.banner_all)
                size = BannerSize.Adaptive
                // The refresh interval and fetch interval both come from the remote number
                // "cb_fetch_interval", truncated by toInt().
                refreshInterval =
                    RemoteConfig.getInstance().getNumber("cb_fetch_interval").toInt()
                fetchInterval = refreshInterval

            }
            AdManager.getInstance().loadBanner(
                this@SettingsFragment,
                findViewById<ViewGroup>(R.id.banner),
                findViewById<ViewGroup>(R.id.shimmer),
                bannerRequestConfig
            )
        } else {
            // Without consent or with ads disabled, the banner container is removed from layout
            // entirely.
            binding.banner.visibility = View.GONE
        }

        // The share, policy, language and rate rows get debounced handlers with indices 0, 1, 2
        // and 3.
        CommonHelpers.setDebouncedClickListener(binding.rlShare,
            SettingsItemAction(this, 0)
        )
        "(${AudioFormatHelper.getFormatName(this).toString()})".also { binding.tvFormat.text = it }
        CommonHelpers.setDebouncedClickListener(binding.rlPolicy,
            SettingsItemAction(this, 1)
        )
        // The stored value is applied before the listener is attached, so setting it does not fire
        // CheckedChangeListener.
        binding.swNoise.isChecked = getSharedPreferences("data", MODE_PRIVATE).getBoolean("KEY_NOISE_SUPPRESSION", false)
        binding.swNoise.setOnCheckedChangeListener(
            CheckedChangeListener(this, 1)
        )
        // This row and the back button use plain, not debounced, listeners with
        // SettingsOptionClickListener indices 0 and 1.
        binding.rlRecording.setOnClickListener(
            SettingsOptionClickListener(this, 0)
        )
        CommonHelpers.setDebouncedClickListener(binding.rlLanguage,
            SettingsItemAction(this, 2)
        )
        CommonHelpers.setDebouncedClickListener(binding.rlRate,
            SettingsItemAction(this, 3)
        )

        binding.imgBack.setOnClickListener(
            SettingsOptionClickListener(this, 1)
        )
    }
}
