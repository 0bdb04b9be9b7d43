// Stand-in for the Facebook SDK's exception analyzer: it logs the throwable.
package com.facebook.appevents;

import android.util.Log;

public final class w_2 {
    public static void a(Throwable throwable) {
        Log.w("FacebookSdk", "exception", throwable);
    }

    private w_2() {}
}
