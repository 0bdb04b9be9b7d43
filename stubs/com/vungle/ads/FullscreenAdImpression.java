// Stand-in for the Vungle SDK's impression step of a full-screen ad: the impression goes to the log.
package com.vungle.ads;

import android.util.Log;
import android.view.View;

public final class FullscreenAdImpression {
    public static void onImpression(BaseAd ad, View adView) {
        Log.d("Vungle", "impression of " + ad.placementId);
    }
}
