/*
 * Each callback acts only on the container it was built with, so the top and bottom slots need
 * separate instances. A loaded ad replaces the slot's whole content with a freshly inflated,
 * populated view, and a failed load leaves the slot empty.
 */
package utils

import android.view.LayoutInflater
import android.widget.FrameLayout
import adcallback.NativeAdCallback
import app.utils.AppSettings
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.language.LanguageStartActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdManager

/**
 * The first-run language screen's native ad (top slot when top is 1, bottom when 0): it replaces
 * the shimmer in container with the ad, in the layout loadNativeAd uses for a stored ad.
 */
class LanguageAdCallback(
    private val activity: LanguageStartActivity,
    private val container: FrameLayout?,
    private val top: Int
) : NativeAdCallback() {

    override fun onNativeAdLoaded(ad: NativeAd?) {
        // With ads enabled it picks the full bottom layout, otherwise the language layout, each in
        // its blue variant when AppSettings.isBlueTheme is set.
        val layout = if (AdManager.getInstance().isAdsEnabled()) {
            if (AppSettings.isBlueTheme) R.layout.layout_native_bot_full_blue else R.layout.layout_native_bot_full
        } else {
            if (AppSettings.isBlueTheme) R.layout.layout_native_language_blue else R.layout.layout_native_language
        }
        val view = LayoutInflater.from(activity).inflate(layout, null) as NativeAdView
        container?.removeAllViews()
        container?.addView(view)
        AdManager.getInstance().populateNativeAdView(ad, view)
    }

    override fun onAdFailedToLoad() {
        container?.removeAllViews()
    }
}
