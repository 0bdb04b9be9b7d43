/*
 * Loads and shows a full-screen interstitial. loadWithRequest starts the library's static load
 * with the holder's load callback. show displays the ad kept in the inherited ad field, or reports
 * an error through the error handler when no ad is there. So a load has to complete before show
 * can display anything.
 */
package ads.scar;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.adapter.AdUnitConfig;
import ads.adapter.ShowableAd;
import ads.callbacks.InterstitialLoadCallback;
import ads.requests.ScarAdConfig;

public final class InterstitialAdLoader extends AdLoader implements ShowableAd {
    public InterstitialAdLoader(Context context, ScarAdConfig requestFactory, AdUnitConfig adConfig, com.unity3d.scar.adapter.common.AdsErrorHandler errorReporter, com.unity3d.scar.adapter.common.FullScreenAdListener listener) {
        super(context, adConfig, requestFactory, errorReporter);
        this.listenerHolder = new InterstitialListenerHolder(listener, this);
    }

    @Override
    public final void show(Activity activity) {
        // Calling show with no ad present does not throw; it passes an error built from the unit
        // config to the error handler.
        if (this.ad != null) {
            ((InterstitialAd) this.ad).show(activity);
        } else {
            com.unity3d.scar.adapter.common.GMAAdsError error = com.unity3d.scar.adapter.common.GMAAdsError.a(this.adConfig);
            this.errorReporter.handleError(error);
        }
    }

    @Override
    public final void loadWithRequest(AdRequest adRequest) {
        String adUnitId = this.adConfig.adUnitId;
        InterstitialLoadCallback loadCallback = ((InterstitialListenerHolder) this.listenerHolder).loadCallback;
        InterstitialAd.load(this.context, adUnitId, adRequest, loadCallback);
    }
}
