/*
 * Loads and shows a rewarded ad. loadWithRequest creates a RewardedAd for the unit, stores it on
 * the holder's load callback and starts the load with that same callback. show displays the ad
 * held in the inherited ad field together with the holder's reward callback. With no ad present,
 * show reports an error through the error handler instead.
 */
package ads.scar;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.scar.adapter.common.RewardedAdListener;

import ads.adapter.AdUnitConfig;
import ads.adapter.ShowableAd;
import ads.callbacks.RewardedLoadCallback;
import ads.requests.ScarAdConfig;

public final class RewardedAdLoader extends AdLoader implements ShowableAd {
    public RewardedAdLoader(Context context, ScarAdConfig requestFactory, AdUnitConfig adConfig, com.unity3d.scar.adapter.common.AdsErrorHandler errorReporter, RewardedAdListener listener) {
        super(context, adConfig, requestFactory, errorReporter);
        this.listenerHolder = new RewardedListenerHolder(listener, this);
    }

    @Override
    public final void show(Activity activity) {
        // The activity and the holder's reward callback are passed together, so reward events for
        // this show reach the callback built in the constructor.
        if (this.ad != null) {
            ((RewardedAd) this.ad).show(activity, ((RewardedListenerHolder) this.listenerHolder).rewardCallback);
        } else {
            com.unity3d.scar.adapter.common.GMAAdsError error = com.unity3d.scar.adapter.common.GMAAdsError.a(this.adConfig);
            this.errorReporter.handleError(error);
        }
    }

    @Override
    public final void loadWithRequest(AdRequest adRequest) {
        String adUnitId = this.adConfig.adUnitId;
        RewardedLoadCallback loadCallback = ((RewardedListenerHolder) this.listenerHolder).loadCallback;
        // The load is asynchronous; its result arrives through the holder's load callback, which
        // keeps the ad being loaded.
        loadCallback.ad = new RewardedAd(this.context, adUnitId);
        loadCallback.ad.loadAd(adRequest, loadCallback);
    }
}
