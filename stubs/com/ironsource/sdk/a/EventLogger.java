// Stand-in for the ironSource SDK's event logger: events go to the log and are sent nowhere.
package com.ironsource.sdk.a;

import android.util.Log;

import java.util.Map;

public final class EventLogger {
    public static void a(EventName event, Map data) {
        Log.d("ironSourceEvents", event.name + " " + data);
    }
}
