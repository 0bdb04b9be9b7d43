// Stand-in for the AppLovin SDK step run on an ad-view controller: it goes to the log.
package com.applovin.impl;

import android.util.Log;

public final class ur {
    public static void b(com.applovin.impl.adview.AdViewController controller) {
        Log.d("AppLovin", "ad view step for " + controller);
    }
}
