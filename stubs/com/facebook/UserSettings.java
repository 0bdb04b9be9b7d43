// Stand-in for the Facebook SDK's user settings: automatic app-event logging, on as the SDK's default.
package com.facebook;

public final class UserSettings {
    public static boolean autoLogAppEvents = true;

    public static boolean getAutoLogAppEventsEnabled() {
        return autoLogAppEvents;
    }
}
