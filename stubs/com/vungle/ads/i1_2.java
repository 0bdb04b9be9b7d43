// Stand-in for the Vungle SDK's native ad; its impression goes to the log.
package com.vungle.ads;

import android.util.Log;
import android.view.View;

public class i1_2 extends a0_2 {
    public i1_2(String placementId) {
        super(placementId);
    }

    public static void e(i1_2 ad, View adView) {
        Log.d("Vungle", "native impression of " + ad.placementId);
    }
}
