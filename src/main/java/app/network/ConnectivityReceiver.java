package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ironsource.sdk.service.Connectivity.d_2;

import org.json.JSONObject;

public final class ConnectivityReceiver extends BroadcastReceiver {
    public final com.ironsource.sdk.service.Connectivity.a_2 listener;

    public ConnectivityReceiver(com.ironsource.sdk.service.Connectivity.a_2 listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String connectionType = com.ironsource.d.a_2.a(context);
        if (!connectionType.equals("none")) {
            com.ironsource.sdk.service.Connectivity.a_2 currentListener = this.listener;
            new JSONObject();
            d_2 callback = currentListener.a;
            callback.a(connectionType);
            return;
        }
        this.listener.a.a();
    }
}
