// Stand-in for Unity Ads' bidding signals: the collected signal strings.
package com.unity3d.services.ads.gmascar.models;

public final class BiddingSignals {
    public final String rvSignal;
    public final String interstitialSignal;

    public BiddingSignals(String rvSignal, String interstitialSignal) {
        this.rvSignal = rvSignal;
        this.interstitialSignal = interstitialSignal;
    }
}
