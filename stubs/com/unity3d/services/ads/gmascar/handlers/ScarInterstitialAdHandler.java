// Stand-in for Unity Ads' SCAR interstitial ad handler: the listener a loaded interstitial ad reports to.
package com.unity3d.services.ads.gmascar.handlers;

public interface ScarInterstitialAdHandler extends com.unity3d.scar.adapter.common.FullScreenAdListener {
}
