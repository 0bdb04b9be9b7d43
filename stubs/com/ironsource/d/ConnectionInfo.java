// Stand-in for the ironSource SDK's connection-info helper, over the platform's ConnectivityManager:
// the connection type ("wifi", "cellular", "ethernet", "other" or "none") and details of a network.
package com.ironsource.d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConnectionInfo {
    private static NetworkCapabilities capabilities(Context context, Network network) {
        return network == null ? null : manager(context).getNetworkCapabilities(network);
    }

    private static ConnectivityManager manager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static String a(Context context) {
        return a(b(context), context);
    }

    public static String a(Network network, Context context) {
        NetworkCapabilities caps = capabilities(context, network);
        if (caps == null) return "none";
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return "wifi";
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return "cellular";
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return "ethernet";
        return "other";
    }

    public static JSONObject a(Context context, Network network) {
        NetworkCapabilities caps = capabilities(context, network);
        if (caps == null) return null;
        try {
            return new JSONObject()
                    .put("downstreamKbps", caps.getLinkDownstreamBandwidthKbps())
                    .put("upstreamKbps", caps.getLinkUpstreamBandwidthKbps());
        } catch (JSONException e) {
            return null;
        }
    }

    public static Network b(Context context) {
        return manager(context).getActiveNetwork();
    }
}
