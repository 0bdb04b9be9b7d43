// Stand-in for Unity Ads' bidding manager; its signal collection does not run here: not the real SDK.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void c(BiddingBaseManager self) {
    }
}
