// Stand-in for Google Mobile Ads' native ad (com.google.android.gms.ads.nativead, absent from the served
// play-services-ads 19.0.1): not the real SDK. A plain ad object whose texts say "Ad".
package com.google.android.gms.ads.nativead;

public class NativeAd {
    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return "Ad";
    }

    public String getCallToAction() {
        return "Ad";
    }
}
