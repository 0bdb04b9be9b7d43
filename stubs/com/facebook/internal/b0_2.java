// Stand-in for the Facebook SDK's feature manager (FeatureManager): with no Facebook server here,
// no feature is enabled.
package com.facebook.internal;

public final class b0_2 {
    public static void a(FeatureManager.Callback callback, z_2 feature) {
        callback.onCompleted(false);
    }

    private b0_2() {}
}
