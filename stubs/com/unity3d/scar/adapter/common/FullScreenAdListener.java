// Stand-in for the Unity Ads SCAR adapter's full-screen (interstitial) ad listener.
package com.unity3d.scar.adapter.common;

public interface FullScreenAdListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdClosed();

    void onAdFailedToShow(int errorCode);
}
