package ui.main.listeners

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdManager
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import app.databinding.DialogCloseAppBinding
import app.utils.AppSettings
import nativead.NativeAdCallback

/**
 * Native ad callback that inflates a native ad layout depending on the mode:
 * mode 0 → small native layout on the FrameLayout container
 * mode else → native small (home) layout on the exit dialog's ad container
 */
class NativeAdListener(
    private val activity: MainActivity,
    private val holder: Any,
    private val mode: Int = 0
) : NativeAdCallback() {
    /**
     * holder must match the mode, or the cast throws ClassCastException. It must be a FrameLayout
     * for mode 0, and the exit dialog's DialogCloseAppBinding for any other mode.
     */
    override fun onNativeAdLoaded(ad: NativeAd?) {
        when (mode) {
            0 -> {
                // The layout follows AppSettings.isBlueTheme as read when the ad loads.
                val view = LayoutInflater.from(activity).inflate(
                    if (AppSettings.isBlueTheme) R.layout.layout_native_small_new_blue else R.layout.layout_native_small_new,
                    null
                )
                if (AdManager.getInstance().isAdsEnabled()) {
                    // The ad_unit_content background is cleared only when AdManager.getInstance().isAdsEnabled() is true.
                    view.findViewById<RelativeLayout>(R.id.ad_unit_content).background = null
                }
                val adView = view as NativeAdView
                val frameLayout = holder as FrameLayout
                // Old children are removed first, so repeated loads leave a single ad view in the
                // container.
                frameLayout.removeAllViews()
                frameLayout.addView(view)
                // The ad is bound only after its view has been added to the container.
                AdManager.getInstance().populateNativeAdView(ad, adView)
                return
            }
            else -> {
                val view = LayoutInflater.from(activity).inflate(
                    if (AppSettings.isBlueTheme) R.layout.layout_native_small_new_home_blue else R.layout.layout_native_small_new_home,
                    null
                )
                val adView = view as NativeAdView
                if (AdManager.getInstance().isAdsEnabled()) {
                    adView.findViewById<RelativeLayout>(R.id.ad_unit_content).background = null
                }
                val dialogBinding = holder as DialogCloseAppBinding
                dialogBinding.flPopupCloseAppAds.removeAllViews()
                dialogBinding.flPopupCloseAppAds.addView(adView)
                AdManager.getInstance().populateNativeAdView(ad, adView)
                return
            }
        }
    }
    /**
     * Only mode 1 clears its container on failure. Mode 0 and every other mode leave their
     * container unchanged.
     */
    override fun onAdFailed() {
        when (mode) {
            1 -> {
                (holder as DialogCloseAppBinding).flPopupCloseAppAds.removeAllViews()
            }
            else -> {}
        }
    }
}
