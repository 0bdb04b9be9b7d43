// Stand-in for the ironSource SDK's connectivity service: its listener (Listener) and the two holders of it that the
// network callback (NetworkCallbackHolder) and the broadcast receiver (ReceiverHolder) report to.
package com.ironsource.sdk.service;

import org.json.JSONObject;

public final class Connectivity {
    public interface Listener {
        void a(String connectionType);

        void a(String connectionType, JSONObject details);

        void a();
    }

    public static class NetworkCallbackHolder {
        public final Listener c;

        public NetworkCallbackHolder(Listener listener) {
            c = listener;
        }
    }

    public static class ReceiverHolder {
        public final Listener a;

        public ReceiverHolder(Listener listener) {
            a = listener;
        }
    }
}
