// Stand-in for the Vungle SDK's impression step of a full-screen ad: the impression goes to the log.
package com.vungle.ads;

import android.util.Log;
import android.view.View;

public final class r_2 {
    public static void e(a0_2 ad, View adView) {
        Log.d("Vungle", "impression of " + ad.placementId);
    }
}
