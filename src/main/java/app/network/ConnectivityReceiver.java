/*
 * A BroadcastReceiver that reads a String from ConnectionInfo.a(context) on each broadcast and
 * relays it through the holder's Listener. Any value other than "none" goes to the one-argument a,
 * and "none" calls the no-argument a. The intent's contents are never read.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ironsource.sdk.service.Connectivity.Listener;

import org.json.JSONObject;

public final class ConnectivityReceiver extends BroadcastReceiver {
    public final com.ironsource.sdk.service.Connectivity.ReceiverHolder listener;

    public ConnectivityReceiver(com.ironsource.sdk.service.Connectivity.ReceiverHolder listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String connectionType = com.ironsource.d.ConnectionInfo.a(context);
        if (!connectionType.equals("none")) {
            com.ironsource.sdk.service.Connectivity.ReceiverHolder currentListener = this.listener;
            new JSONObject();
            Listener callback = currentListener.a;
            callback.a(connectionType);
            return;
        }
        this.listener.a.a();
    }
}
