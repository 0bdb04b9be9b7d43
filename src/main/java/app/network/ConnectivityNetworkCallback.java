/*
 * Forwards ConnectivityManager network callbacks to the Listener held in the holder's c field.
 * Each callback gets a String from ConnectionInfo and passes it to one of the listener's a
 * overloads. The two change callbacks also pass the result of ConnectionInfo.a(context, network).
 * onAvailable falls back to context-only lookups when its network is null, while the change
 * callbacks return early in that case. onLost ignores its network and reports only when the
 * context-level String equals "none".
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.ironsource.sdk.service.Connectivity.Listener;
import com.ironsource.sdk.service.Connectivity.NetworkCallbackHolder;

public final class ConnectivityNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final Context context;
    /**
     * Both fields are set once in the constructor, but every callback reads the holder's c field
     * at call time, so each event goes to whatever listener c holds then.
     */
    public final NetworkCallbackHolder listener;

    public ConnectivityNetworkCallback(NetworkCallbackHolder listener, Context context) {
        super();
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onAvailable(Network network) {
        // A non-null network gets its String from ConnectionInfo.a(network, context), which is
        // then sent to the one-argument a.
        if (network != null) {
            Listener callback = this.listener.c;
            String connectionType = com.ironsource.d.ConnectionInfo.a(network, this.context);
            Context context = this.context;
            com.ironsource.d.ConnectionInfo.a(context, network);
            callback.a(connectionType);
            return;
        }
        // A null network falls back to the context-only ConnectionInfo.a for the String, and
        // ConnectionInfo.b(context) supplies the network for the second ConnectionInfo.a call.
        NetworkCallbackHolder currentListener = this.listener;
        String connectionType = com.ironsource.d.ConnectionInfo.a(this.context);
        Context context2 = this.context;
        com.ironsource.d.ConnectionInfo.a(context2, com.ironsource.d.ConnectionInfo.b(context2));
        currentListener.c.a(connectionType);
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        // Null networks return here without notifying the listener, unlike onAvailable, which
        // falls back to the context.
        if (network == null) {
            return;
        }
        Listener callback = this.listener.c;
        String connectionType = com.ironsource.d.ConnectionInfo.a(network, this.context);
        Context context = this.context;
        callback.a(connectionType, com.ironsource.d.ConnectionInfo.a(context, network));
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        if (network == null) {
            return;
        }
        Listener callback = this.listener.c;
        String connectionType = com.ironsource.d.ConnectionInfo.a(network, this.context);
        Context context = this.context;
        callback.a(connectionType, com.ironsource.d.ConnectionInfo.a(context, network));
    }

    @Override
    public final void onLost(Network network) {
        String connectionType = com.ironsource.d.ConnectionInfo.a(this.context);
        // Only the exact literal "none" triggers the no-argument a; any other String leaves the
        // listener unnotified.
        if (connectionType.equals("none")) {
            this.listener.c.a();
        }
    }
}
