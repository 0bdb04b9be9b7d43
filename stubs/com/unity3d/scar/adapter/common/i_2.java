// Stand-in for the Unity Ads SCAR adapter's rewarded ad listener.
package com.unity3d.scar.adapter.common;

public interface i_2 extends h_2 {
    void onUserEarnedReward();
}
