// Stand-in for the Unity Ads SCAR adapter's interstitial load callback: keeps the loaded ad in the loader, gives it
// the holder's full-screen callback, and tells the listener and the load listener.
package ads.callbacks;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.scar.InterstitialListenerHolder;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    private final InterstitialListenerHolder holder;

    public InterstitialLoadCallback(InterstitialListenerHolder holder, int kind) {
        this.holder = holder;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        holder.loader.ad = ad;
        ad.setFullScreenContentCallback(holder.showCallback);
        holder.listener.onAdLoaded();
        if (holder.loadedAd != null) holder.loadedAd.onAdLoaded();
    }
}
