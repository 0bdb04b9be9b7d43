/*
 * Prepares the guide screen: it picks the primary button's background from the theme setting,
 * shows the secondary button only when a saved "guide" flag is true, and attaches a
 * GuideClickListener to each button. A native ad is requested into adFrame only when consent
 * allows ads, the guide-ad setting is on and ads are enabled. In every other case, or when
 * starting the request throws, adFrame is emptied.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import ui.main.listeners.BaseBindingActivity
import com.nlbn.ads.util.AdManager
import com.nlbn.ads.util.ConsentManager
import com.dortazo.voicememos.audiorecorder.voice.R
import app.databinding.ConstraintTextBinding
import guide.GuideClickListener
import utils.AdLoadCallback
import app.utils.AppSettings

class GuideActivity : BaseBindingActivity<ConstraintTextBinding>() {
    override fun inflateBinding(layoutInflater: LayoutInflater): ConstraintTextBinding {
        return ConstraintTextBinding.inflate(layoutInflater)
    }
    override fun initViews() {
        binding.run {
            if (AppSettings.isBlueTheme){
                tvPrimary.setBackgroundResource(R.drawable.bg_button_blue)
            }
            else {
                tvPrimary.setBackgroundResource(R.drawable.btn_continue)
            }
            // Reads the private "data" preferences; with no "guide" entry saved yet the default
            // false is used, so the secondary button starts hidden.
            val prefs = getSharedPreferences("data", Context.MODE_PRIVATE)
            val isGuidePlayed = prefs.getBoolean("guide", false)

            tvSecondary.visibility = if (isGuidePlayed) {
                View.VISIBLE
            } else {
                View.GONE
            }

            tvSecondary.setOnClickListener(GuideClickListener(this@GuideActivity, 0))
            tvPrimary.setOnClickListener(GuideClickListener(this@GuideActivity, 1))
            // All three conditions must hold; the first false one sends control to the else branch
            // without touching the ad manager further.
            if (ConsentManager.getInstance(this@GuideActivity).consentInformation.canRequestAds() && AppSettings.showGuideNative && AdManager.getInstance().isAdsEnabled()) {
                try {
                    AdManager.getInstance().loadNativeAd(
                        AdLoadCallback(this@GuideActivity, 1),
                        this@GuideActivity,
                        getString(R.string.native_guide))
                } catch (e: Exception) {
                    // Only an exception thrown while starting the load lands here.
                    adFrame.removeAllViews()
                }
            } else {
                adFrame.removeAllViews()
            }

        }

    }
    companion object {
        const val DEFAULT_VALUE =0
    }

}
