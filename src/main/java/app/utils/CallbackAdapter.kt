package app.utils

import ads.AdImpressionListener
import android.view.View
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.vungle.ads.BaseAd
import com.vungle.ads.FullscreenAdImpression
import com.vungle.ads.NativeAd
import com.willy.ratingbar.BaseRatingBar
import ratedialog.RateMainDialog
import ratedialog.RateYakinDialog

/**
 * One adapter serves several callback types. target must have the type that the invoked callback
 * casts it to, or a ClassCastException follows. kind 3 selects the BaseAd impression path.
 */
internal class CallbackAdapter(private val target: Any?, val kind: Int) : AdImpressionListener,
    OnFailureListener,
    OnSuccessListener<AppSetIdInfo>, BaseRatingBar.OnRatingChangeListener {
    override fun onImpression(adView: View) {
        when(kind){
            3-> FullscreenAdImpression.onImpression(target as BaseAd, adView)
            else-> {
                NativeAd.onImpression(target as NativeAd, adView)
            }
        }
    }
    override fun onSuccess(obj: AppSetIdInfo) {
        com.vungle.ads.internal.platform.AndroidPlatform.updateAppSetId(target as com.vungle.ads.internal.platform.AndroidPlatform, obj)
    }
    /**
     * Completes the listener on failure as well.
     */
    override fun onFailure(exception: Exception) {
        (target as InAppUpdater).listener.onComplete()
    }

    /** The rate dialogs' stars (kind 1 RateYakinDialog, 2 RateMainDialog): the dialog keeps the tapped rating. */
    override fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
        when (kind) {
            1 -> (target as RateYakinDialog).rating = rating.toInt()
            else -> (target as RateMainDialog).rating = rating.toInt()
        }
    }


}
