// Stand-in for the Facebook SDK's conversions-API settings callback: the answer goes to the log, no settings are kept.
package cloudbridge;

import android.util.Log;

import com.facebook.h1_2;
import com.facebook.s0_2;

public final class SettingsCallback implements s0_2 {
    public SettingsCallback(int kind) {
    }

    @Override
    public void a(h1_2 response) {
        Log.d("CloudBridge", "settings: " + (response.c != null ? response.c : response.d));
    }
}
