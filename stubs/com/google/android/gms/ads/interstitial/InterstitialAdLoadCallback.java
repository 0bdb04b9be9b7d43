// Stand-in for Google Mobile Ads' interstitial load callback, absent from play-services-ads 19.0.1.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }
}
