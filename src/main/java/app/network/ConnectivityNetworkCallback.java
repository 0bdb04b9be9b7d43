package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.ironsource.sdk.service.Connectivity.d_2;
import com.ironsource.sdk.service.Connectivity.e_2;

public final class ConnectivityNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final Context context;
    public final e_2 listener;

    public ConnectivityNetworkCallback(e_2 listener, Context context) {
        super();
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onAvailable(Network network) {
        // With a null network the type is taken from the context rather than a specific network,
        // so onAvailable still reports a type.
        if (network != null) {
            d_2 callback = this.listener.c;
            String connectionType = com.ironsource.d.a_2.a(network, this.context);
            Context context = this.context;
            com.ironsource.d.a_2.a(context, network);
            callback.a(connectionType);
            return;
        }
        e_2 currentListener = this.listener;
        String connectionType = com.ironsource.d.a_2.a(this.context);
        Context context2 = this.context;
        com.ironsource.d.a_2.a(context2, com.ironsource.d.a_2.b(context2));
        currentListener.c.a(connectionType);
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        // A null network is ignored. Otherwise the type is reported together with a second value
        // looked up for the same network.
        if (network == null) {
            return;
        }
        d_2 callback = this.listener.c;
        String connectionType = com.ironsource.d.a_2.a(network, this.context);
        Context context = this.context;
        callback.a(connectionType, com.ironsource.d.a_2.a(context, network));
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        // Same null rule and reporting as onCapabilitiesChanged.
        if (network == null) {
            return;
        }
        d_2 callback = this.listener.c;
        String connectionType = com.ironsource.d.a_2.a(network, this.context);
        Context context = this.context;
        callback.a(connectionType, com.ironsource.d.a_2.a(context, network));
    }

    @Override
    public final void onLost(Network network) {
        String connectionType = com.ironsource.d.a_2.a(this.context);
        if (connectionType.equals("none")) {
            this.listener.c.a();
        }
    }
}
