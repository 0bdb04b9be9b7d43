// Stand-in for the Facebook SDK's conversions-API settings callback: the answer goes to the log, no settings are kept.
package cloudbridge;

import android.util.Log;

import com.facebook.GraphApiResponse;
import com.facebook.GraphApiCallback;

public final class SettingsCallback implements GraphApiCallback {
    public SettingsCallback(int kind) {
    }

    @Override
    public void onCompleted(GraphApiResponse response) {
        Log.d("CloudBridge", "settings: " + (response.c != null ? response.c : response.d));
    }
}
