// Stand-in for the Vungle SDK's native ad; its impression goes to the log.
package com.vungle.ads;

import android.util.Log;
import android.view.View;

public class NativeAd extends BaseAd {
    public NativeAd(String placementId) {
        super(placementId);
    }

    public static void onImpression(NativeAd ad, View adView) {
        Log.d("Vungle", "native impression of " + ad.placementId);
    }
}
