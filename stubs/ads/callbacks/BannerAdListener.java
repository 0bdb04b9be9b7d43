// Stand-in for the Unity Ads SCAR adapter's banner AdListener: hands GMA's banner events to the holder's callback,
// and a load to its load listener too.
package ads.callbacks;

import com.google.android.gms.ads.AdListener;

import ads.scar.BannerListenerHolder;

public class BannerAdListener extends AdListener {
    private final BannerListenerHolder holder;

    public BannerAdListener(BannerListenerHolder holder, int kind) {
        this.holder = holder;
    }

    @Override
    public void onAdLoaded() {
        holder.callback.onAdLoaded();
        if (holder.loadedAd != null) holder.loadedAd.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        holder.callback.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdOpened() {
        holder.callback.onAdOpened();
    }

    @Override
    public void onAdClicked() {
        holder.callback.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        holder.callback.onAdClosed();
    }
}
