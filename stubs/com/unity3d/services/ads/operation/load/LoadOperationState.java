// Stand-in for Unity Ads' load operation; its timeout step does nothing here: not the real SDK.
package com.unity3d.services.ads.operation.load;

public class LoadOperationState {
    public static void a(LoadOperationState self) {
    }
}
