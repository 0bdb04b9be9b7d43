// Stand-in for the nlbn ads wrapper's revenue-tracking helper: not the real SDK; it only logs.
package com.nlbn.ads.util;

import android.util.Log;

public final class AdRevenueTracker {
    private AdRevenueTracker() {}

    public static void trackRevenue() {
        Log.i("AdsRevenue", "ad revenue reported");
    }
}
