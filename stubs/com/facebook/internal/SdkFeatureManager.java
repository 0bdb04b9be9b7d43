// Stand-in for the Facebook SDK's feature manager (FeatureManager): with no Facebook server here,
// no feature is enabled.
package com.facebook.internal;

public final class SdkFeatureManager {
    public static void checkFeature(FeatureManager.Callback callback, SdkFeature feature) {
        callback.onCompleted(false);
    }

    private SdkFeatureManager() {}
}
