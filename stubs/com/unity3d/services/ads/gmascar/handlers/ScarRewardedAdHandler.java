// Stand-in for Unity Ads' SCAR rewarded ad handler: the listener a loaded rewarded ad reports to.
package com.unity3d.services.ads.gmascar.handlers;

public interface ScarRewardedAdHandler extends com.unity3d.scar.adapter.common.RewardedAdListener {
}
