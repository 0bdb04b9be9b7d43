// Stand-in for Google Mobile Ads' full-screen ad callback, absent from play-services-ads 19.0.1.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
