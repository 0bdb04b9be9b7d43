// Stand-in for the ironSource SDK's connectivity service: its listener (d_2) and the two holders of it that the
// network callback (e_2) and the broadcast receiver (a_2) report to.
package com.ironsource.sdk.service;

import org.json.JSONObject;

public final class Connectivity {
    public interface d_2 {
        void a(String connectionType);

        void a(String connectionType, JSONObject details);

        void a();
    }

    public static class e_2 {
        public final d_2 c;

        public e_2(d_2 listener) {
            c = listener;
        }
    }

    public static class a_2 {
        public final d_2 a;

        public a_2(d_2 listener) {
            a = listener;
        }
    }
}
