// Stand-in for the Facebook SDK's logger (Logger): a formatted line in the log.
package com.facebook.internal;

import android.util.Log;

public final class SdkLogger {
    public static void log(com.facebook.LoggingBehavior behavior, String tag, String format, Object arg) {
        // Every call is logged here, whereas the SDK's Logger writes only when logging for that
        // behavior is enabled. The behavior is joined to the message with no separator.
        Log.d(tag, behavior + String.format(format, arg));
    }
}
