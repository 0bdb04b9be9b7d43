// Stand-in for the Unity Ads SCAR adapter's banner listener.
package com.unity3d.scar.adapter.common;

public interface BannerAdListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();
}
