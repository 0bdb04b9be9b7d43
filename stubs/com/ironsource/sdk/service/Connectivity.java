// Stand-in for the ironSource SDK's connectivity service: its listener (Listener) and the two holders of it that the
// network callback (NetworkCallbackHolder) and the broadcast receiver (ReceiverHolder) report to.
package com.ironsource.sdk.service;

import org.json.JSONObject;

public final class Connectivity {
    public interface Listener {
        void onConnected(String connectionType);

        void onConnectionChanged(String connectionType, JSONObject details);

        void onDisconnected();
    }

    public static class NetworkCallbackHolder {
        public final Listener listener;

        public NetworkCallbackHolder(Listener listener) {
            this.listener = listener;
        }
    }

    public static class ReceiverHolder {
        public final Listener listener;

        public ReceiverHolder(Listener listener) {
            this.listener = listener;
        }
    }
}
