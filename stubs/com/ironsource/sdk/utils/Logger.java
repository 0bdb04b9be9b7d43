// Stand-in for the ironSource SDK's logger: writes to the log.
package com.ironsource.sdk.utils;

import android.util.Log;

public final class Logger {
    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
