// Stand-in for the nlbn ads wrapper's native-ad load callback (also named nativead.NativeAdCallback):
// not the real SDK. The app's callbacks extend it.
package adcallback;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class NativeAdCallback {
    public void onNativeAdLoaded(NativeAd ad) {}

    /** The load failed; onAdFailed is the other name callers override. */
    public void onAdFailedToLoad() {
        onAdFailed();
    }

    public void onAdFailed() {}
}
