// Stand-in for Unity Ads' bidding-token listener: not the real SDK.
package com.unity3d.ads;

public interface IUnityAdsTokenListener {
    void onUnityAdsTokenReady(String token);
}
