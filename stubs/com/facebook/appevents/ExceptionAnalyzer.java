// Stand-in for the Facebook SDK's exception analyzer: it logs the throwable.
package com.facebook.appevents;

import android.util.Log;

public final class ExceptionAnalyzer {
    public static void execute(Throwable throwable) {
        Log.w("FacebookSdk", "exception", throwable);
    }

    private ExceptionAnalyzer() {}
}
