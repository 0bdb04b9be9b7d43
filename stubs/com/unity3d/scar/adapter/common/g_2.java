// Stand-in for the Unity Ads SCAR adapter's banner listener.
package com.unity3d.scar.adapter.common;

public interface g_2 {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();
}
