// Stand-in for the nlbn ads wrapper's revenue-tracking helper: not the real SDK; it only logs.
package com.nlbn.ads.util;

import android.util.Log;

public final class a_2 {
    private a_2() {}

    public static void a() {
        Log.i("AdsRevenue", "ad revenue reported");
    }
}
