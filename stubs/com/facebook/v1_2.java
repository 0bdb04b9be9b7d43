// Stand-in for the Facebook SDK's user settings: automatic app-event logging, on as the SDK's default.
package com.facebook;

public final class v1_2 {
    public static boolean autoLogAppEvents = true;

    public static boolean c() {
        return autoLogAppEvents;
    }
}
