// Stand-in for the Unity Ads SCAR adapter's rewarded load callback (GMA 19.0.1's RewardedAdLoadCallback):
// the ad being loaded (ad) goes into the loader once GMA reports it loaded; the listeners are told.
package ads.callbacks;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ads.scar.RewardedListenerHolder;

public class RewardedLoadCallback extends RewardedAdLoadCallback {
    private final RewardedListenerHolder holder;
    public RewardedAd ad;

    public RewardedLoadCallback(RewardedListenerHolder holder, int kind) {
        this.holder = holder;
    }

    @Override
    public void onRewardedAdLoaded() {
        holder.loader.ad = ad;
        holder.listener.onAdLoaded();
        if (holder.loadedAd != null) holder.loadedAd.onAdLoaded();
    }

    @Override
    public void onRewardedAdFailedToLoad(int errorCode) {
        holder.listener.onAdFailedToLoad(errorCode);
    }
}
