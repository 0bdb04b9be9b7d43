/*
 * Feeds one recording listener through both connectivity paths, the NetworkCallback and the
 * broadcast receiver, each wrapped in its Connectivity holder. It runs first while the active
 * network has wifi and then after the active network info is cleared, and seen keeps what the
 * listener heard in order.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.ironsource.sdk.service.Connectivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityCallbacksTest {
    private final List<String> seen = new ArrayList<>();
    private final Connectivity.Listener listener = new Connectivity.Listener() {
        // Each overload writes its own shape: the type alone, the type followed by whether details
        // were given, or lost. The expected list therefore shows which overload each event
        // reached.
        @Override public void a(String type) { seen.add(type); }
        @Override public void a(String type, JSONObject details) { seen.add(type + " " + (details != null)); }
        @Override public void a() { seen.add("lost"); }
    };
    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);

    @Test
    public void theConnectionTypeIsReportedAndItsLossToo() {
        Network network = manager.getActiveNetwork();
        // Giving the active network a wifi transport is what the callbacks read back as the wifi
        // type.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(network, wifi);
        ConnectivityNetworkCallback callback = new ConnectivityNetworkCallback(new Connectivity.NetworkCallbackHolder(listener), context);
        ConnectivityReceiver receiver = new ConnectivityReceiver(new Connectivity.ReceiverHolder(listener));

        callback.onAvailable(network);
        callback.onCapabilitiesChanged(network, wifi);
        callback.onLost(network);
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Clearing the active network info leaves no connection for the two calls that follow.
        shadowOf(manager).setActiveNetworkInfo(null);
        callback.onLost(network);
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        assertEquals(List.of("wifi", "wifi true", "wifi", "lost", "lost"), seen);
    }
}
