// Stand-in for the Adjust attribution SDK: not the real SDK. Events go to the log and nowhere else.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    private Adjust() {}

    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "event " + event.token + " revenue " + event.revenue + " " + event.currency);
    }
}
