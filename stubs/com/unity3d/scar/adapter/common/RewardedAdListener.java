// Stand-in for the Unity Ads SCAR adapter's rewarded ad listener.
package com.unity3d.scar.adapter.common;

public interface RewardedAdListener extends FullScreenAdListener {
    void onUserEarnedReward();
}
