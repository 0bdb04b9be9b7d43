/*
 * Bound to one screen by kind, the callback looks up that screen's slot afresh on each result, so
 * the binding only has to exist once the ad answers. A loaded ad is inflated, made the slot's only
 * child and then filled by AdManager.
 */
package utils

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import adcallback.NativeAdCallback
import app.utils.AppSettings
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.guide.GuideActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.intro.IntroActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.language.LanguageActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.permission.PermissionActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdManager

/**
 * Puts a loaded native ad into a screen's ad slot; kind names the screen: 0 Permission, 1 Guide,
 * 2 Intro, 3 Language, any other Main (its home layout). A failed load empties the slot.
 */
class AdLoadCallback(private val host: Activity, private val kind: Int) : NativeAdCallback() {

    /**
     * The cast assumes host is the activity that kind names; a mismatch throws ClassCastException.
     */
    private fun slot(): FrameLayout? = when (kind) {
        0 -> (host as PermissionActivity).binding.frNative
        1 -> (host as GuideActivity).binding.adFrame
        2 -> (host as IntroActivity).binding.frNative
        3 -> (host as LanguageActivity).adContainer
        else -> (host as MainActivity).binding.frNativeAds
    }

    override fun onNativeAdLoaded(ad: NativeAd?) {
        // Every kind from 4 up is the Main screen in slot and uses the home layouts here. For
        // example, kind 4 with the blue theme gets layout_native_small_new_home_blue.
        val home = kind > 3
        val layout = when {
            home && AppSettings.isBlueTheme -> R.layout.layout_native_small_new_home_blue
            home -> R.layout.layout_native_small_new_home
            AppSettings.isBlueTheme -> R.layout.layout_native_small_new_blue
            else -> R.layout.layout_native_small_new
        }
        val view = LayoutInflater.from(host).inflate(layout, null) as NativeAdView
        // The content background is set only when ads are enabled: Main gets the full home
        // drawable, and the other screens get none.
        if (AdManager.getInstance().isAdsEnabled()) {
            view.findViewById<RelativeLayout>(R.id.ad_unit_content).background =
                if (home) host.getDrawable(R.drawable.bg_native_home_full) else null
        }
        // With no slot, the inflated view is dropped without being populated.
        val slot = slot() ?: return
        slot.removeAllViews()
        slot.addView(view)
        AdManager.getInstance().populateNativeAdView(ad, view)
    }

    override fun onAdFailedToLoad() {
        slot()?.removeAllViews()
    }
}
