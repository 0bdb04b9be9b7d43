// Stand-in for Unity Ads' show operation; its timeout step does nothing here: not the real SDK.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public static void a(ShowOperationState self) {
    }

    public static void b(ShowOperationState self, String error) {
    }

    public static void d(ShowOperationState self, com.unity3d.ads.UnityAds.UnityAdsShowCompletionState state) {
    }
}
