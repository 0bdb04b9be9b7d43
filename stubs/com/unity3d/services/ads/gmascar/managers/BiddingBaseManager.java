// Stand-in for Unity Ads' bidding manager; its signal collection does not run here: not the real SDK.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void c(BiddingBaseManager self) {
    }

    public static void a(BiddingBaseManager self, com.unity3d.services.ads.gmascar.models.BiddingSignals signals) {
    }

    public static void b(BiddingBaseManager self, String error) {
    }
}
