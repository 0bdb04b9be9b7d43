// Stand-in for the Facebook SDK's EventMonitor: the flag that it is on; start() only logs, nothing is monitored.
package eventmonitor;

import android.util.Log;

public final class EventMonitor {
    public static boolean enabled;

    public static void start() {
        Log.d("FacebookSdk", "EventMonitor started");
    }
}
