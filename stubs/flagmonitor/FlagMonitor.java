// Stand-in for the Facebook SDK's FlagMonitor: the flag that it is on; start() only logs, nothing is monitored.
package flagmonitor;

import android.util.Log;

public final class FlagMonitor {
    public static boolean enabled;

    public static void start() {
        Log.d("FacebookSdk", "FlagMonitor started");
    }
}
