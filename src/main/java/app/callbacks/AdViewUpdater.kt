/*
 * Renders a loaded native ad into one of five screens, chosen by kind, or empties that screen's ad
 * slot when loading fails. Each branch casts host to one activity class, inflates layoutId without
 * a parent, swaps the result into that screen's container and then has AdManager fill it from the
 * NativeAd. Kind 0 targets CutAudioTrim, 1 CutViewActivityYakin, 2 ValmeTorActivity, 3
 * SavedSuccessActivtiy, and any other value, negatives included, ViewFileActivity. The host passed
 * in must match kind, or the cast throws ClassCastException when the callback fires.
 */
package app.callbacks

import adcallback.NativeAdCallback
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import compat.ActivityContract
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdManager
import com.dortazo.voicememos.audiorecorder.voice.R
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutViewActivityYakin
import com.dortazo.voicememos.audiorecorder.voice.ui.valmetor.ValmeTorActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.success.SavedSuccessActivtiy
import com.dortazo.voicememos.audiorecorder.voice.ui.viewfile.ViewFileActivity
import app.databinding.CutAudioBinding
import app.databinding.PlayerBaseBinding
import app.databinding.SavedSuccessBinding
import app.databinding.ViewFileBinding

// kind selects which screen hosts the native ad
class AdViewUpdater(private val host: ActivityContract, private val layoutId: Int, private val kind: Int) : NativeAdCallback() {
    /**
     * The root of layoutId must itself be a NativeAdView, because every branch casts the inflated
     * view directly to that class.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        when (this.kind) {
            0 -> {
                val host = this.host as CutAudioTrim
                val inflate = LayoutInflater.from(host).inflate(this.layoutId, null)
                // With ads enabled this screen clears the ad_unit_content background; kinds 1 and
                // 3 keep the layout's own background, and the last branch swaps in
                // bg_native_home_full instead.
                if (AdManager.getInstance().isAdsEnabled()) { inflate.findViewById<RelativeLayout>(R.id.ad_unit_content).setBackground(null) }
                // The cast comes before the container is touched, so a wrong layout root fails
                // before the old content is removed. removeAllViews then makes a repeated load
                // replace the previous ad rather than stack a second one.
                val adView = inflate as NativeAdView
                (host.binding as CutAudioBinding).frNativeAds.removeAllViews()
                (host.binding as CutAudioBinding).frNativeAds.addView(inflate)
                // The ad view is filled only after it has been added to the container.
                AdManager.getInstance().populateNativeAdView(nativeAd, adView)
            }
            1 -> {
                val host = this.host as CutViewActivityYakin
                val inflate = LayoutInflater.from(host).inflate(this.layoutId, null)
                val adView = inflate as NativeAdView
                // This screen has no binding access here, so its layout must contain an
                // frNativeAds view found by id.
                host.findViewById<FrameLayout>(R.id.frNativeAds).removeAllViews()
                host.findViewById<FrameLayout>(R.id.frNativeAds).addView(inflate)
                AdManager.getInstance().populateNativeAdView(nativeAd, adView)
            }
            2 -> {
                // The player shows its ad in bottomFrame instead of an frNativeAds container.
                val host = this.host as ValmeTorActivity
                val inflate = LayoutInflater.from(host).inflate(this.layoutId, null)
                if (AdManager.getInstance().isAdsEnabled()) { inflate.findViewById<RelativeLayout>(R.id.ad_unit_content).setBackground(null) }
                val adView = inflate as NativeAdView
                (host.binding as PlayerBaseBinding).bottomFrame.removeAllViews()
                (host.binding as PlayerBaseBinding).bottomFrame.addView(inflate)
                AdManager.getInstance().populateNativeAdView(nativeAd, adView)
            }
            3 -> {
                val host = this.host as SavedSuccessActivtiy
                val inflate = LayoutInflater.from(host).inflate(this.layoutId, null)
                val adView = inflate as NativeAdView
                (host.binding as SavedSuccessBinding).frNativeAds.removeAllViews()
                (host.binding as SavedSuccessBinding).frNativeAds.addView(inflate)
                AdManager.getInstance().populateNativeAdView(nativeAd, adView)
            }
            else -> {
                val host = this.host as ViewFileActivity
                val inflate = LayoutInflater.from(host).inflate(this.layoutId, null)
                // Only this screen sets a replacement background, taken from the host's
                // bg_native_home_full drawable.
                if (AdManager.getInstance().isAdsEnabled()) { inflate.findViewById<RelativeLayout>(R.id.ad_unit_content).setBackground(host.getDrawable(R.drawable.bg_native_home_full)) }
                val adView = inflate as NativeAdView
                (host.binding as ViewFileBinding).frNativeAds.removeAllViews()
                (host.binding as ViewFileBinding).frNativeAds.addView(inflate)
                AdManager.getInstance().populateNativeAdView(nativeAd, adView)
            }
        }
    }

    /**
     * Each branch empties the same container its load branch would fill, so any earlier ad or
     * placeholder disappears. The host must still match kind, or the cast throws.
     */
    override fun onAdFailedToLoad() {
        when (this.kind) {
            0 -> { ((this.host as CutAudioTrim).binding as CutAudioBinding).frNativeAds.removeAllViews() }
            1 -> { (this.host as CutViewActivityYakin).findViewById<FrameLayout>(R.id.frNativeAds).removeAllViews() }
            // Only this screen also hides its ad row (rlAds); 8 is View.GONE, so the space is collapsed.
            2 -> {
                val host = this.host as ValmeTorActivity
                (host.binding as PlayerBaseBinding).bottomFrame.removeAllViews()
                (host.binding as PlayerBaseBinding).rlAds.setVisibility(8)
            }
            3 -> { ((this.host as SavedSuccessActivtiy).binding as SavedSuccessBinding).frNativeAds.removeAllViews() }
            else -> { ((this.host as ViewFileActivity).binding as ViewFileBinding).frNativeAds.removeAllViews() }
        }
    }
}

/** The player screen's name for AdViewUpdater. */
typealias NativeAdViewWrapper = AdViewUpdater
