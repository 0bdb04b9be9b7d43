// Stand-in for Unity Ads' initialisation listener: not the real SDK.
package com.unity3d.ads;

/**
 * Declares only the success callback, while Unity Ads' listener also declares
 * onInitializationFailed, which this stub leaves out.
 */
public interface IUnityAdsInitializationListener {
    void onInitializationComplete();
}
