/*
 * Work posted to run later on the main screen, chosen by mode. Mode 0 loads a banner ad, either
 * collapsible or adaptive, when ads and banners are enabled. It shows the native ad when ads are
 * enabled and hides the ad containers when they are not, and in every case it ends with
 * MainScreenHelper.onAdsRequested. Any other mode starts the activity's animation on one of two
 * buttons.
 */
package ui.main.listeners

import com.dortazo.voicememos.audiorecorder.voice.utils.AppLog
import android.view.View
import android.view.ViewGroup
import app.utils.AppSettings
import app.utils.MainScreenHelper
import com.nlbn.ads.util.AdManager
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.main.MainActivity
import banner.BannerRequestConfig
import banner.BannerSize
import remoteconfig.RemoteConfig

/**
 * Delayed Runnable that:
 *  mode 0 → sets up collapsible / adaptive banner ad depending on ads settings,
 *           shows the native ad when ads are enabled, and runs MainScreenHelper.onAdsRequested(activity).
 *  mode else → starts the blink animation on the currently highlighted button.
 */
class MainDelayedRunnable(
    private val activity: MainActivity,
    private val mode: Int = 0
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                if (AdManager.getInstance().isAdsEnabled()) {
                    // The outer check already requires ads to be enabled, so this branch depends
                    // on AppSettings.isBannerEnabled; with banners off, only the banner view is
                    // hidden and the native ad still shows.
                    if (AppSettings.isBannerEnabled && AdManager.getInstance().isAdsEnabled()) {
                        if (AppSettings.isCollapsibleBanner) {
                            val bannerConfigBuilder = BannerRequestConfig()
                            bannerConfigBuilder.adUnitId = activity.getString(R.string.banner_collapse)
                            bannerConfigBuilder.bannerSize = BannerSize.CollapsibleBottom

                            // The remote number is truncated by toInt, so for example 30.7 gives
                            // 30; the same value sets both the normal and the collapsible refresh
                            // interval.
                            val fetchInterval = RemoteConfig.getInstance().getNumber("cb_fetch_interval").toInt()
                            AppLog.logValue("cb_fetch_interval: ", fetchInterval, "AdsDebug")
                            bannerConfigBuilder.refreshInterval = fetchInterval
                            bannerConfigBuilder.collapsibleRefreshInterval = fetchInterval

                            AdManager.getInstance().loadBanner(activity,
                                               activity.findViewById<ViewGroup>(R.id.banner),
                                               activity.findViewById<ViewGroup>(R.id.shimmer),
                                               bannerConfigBuilder)
                        } else {
                            // The adaptive banner uses the banner_all unit and sets only
                            // refreshInterval, leaving collapsibleRefreshInterval at whatever
                            // BannerRequestConfig starts with.
                            val bannerConfigBuilder2 = BannerRequestConfig()
                            bannerConfigBuilder2.adUnitId = activity.getString(R.string.banner_all)
                            bannerConfigBuilder2.bannerSize = BannerSize.Adaptive
                            val fetchInterval2 = RemoteConfig.getInstance().getNumber("cb_fetch_interval").toInt()
                            AppLog.logValue("cb_fetch_interval2: ", fetchInterval2, "AdsDebug")
                            bannerConfigBuilder2.refreshInterval = fetchInterval2
                            AdManager.getInstance().loadBanner(activity,
                                               activity.findViewById<ViewGroup>(R.id.banner),
                                               activity.findViewById<ViewGroup>(R.id.shimmer),
                                               bannerConfigBuilder2)
                        }
                    } else {
                        activity.binding.banner.setVisibility(View.GONE)
                    }
                    activity.showNativeAd()
                } else {
                    activity.binding.banner.setVisibility(View.GONE)
                    // Views are removed before hiding, so no native ad stays attached to the
                    // container.
                    activity.binding.frNativeAds.removeAllViews()
                    activity.binding.frNativeAds.setVisibility(View.GONE)
                }
                MainScreenHelper.onAdsRequested(activity)
            }
            else -> {
                // buttonState 1 picks btnSto, and any other value, including 0, picks btnVoice.
                // Both the chosen view and the animation are asserted non-null and throw if unset.
                val v = if (activity.buttonState == 1) activity.btnSto else activity.btnVoice
                val animation = activity.animation
                v!!.startAnimation(animation!!)
            }
        }
    }
}
