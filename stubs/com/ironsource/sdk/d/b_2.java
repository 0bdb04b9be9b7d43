// Stand-in for the ironSource SDK's publisher agent: the controller manager (a), its app key and user id (c, d),
// a value for sent params (b) and the ad-unit factory (e). No ad is requested: the manager's calls go to the log.
package com.ironsource.sdk.d;

import android.util.Log;

import com.ironsource.sdk.g.c_2;
import com.ironsource.sdk.g.d_2;
import com.ironsource.sdk.j.e_2;

import org.json.JSONObject;

import java.util.Map;

public class b_2 implements com.ironsource.sdk.j.a.b_2, com.ironsource.sdk.j.a.c_2 {
    public Manager a = new Manager();
    public Object b;
    public String c;
    public String d;
    public final Factory e = new Factory();

    public static class Factory {
        public c_2 a(d_2.e_2 type, com.ironsource.sdk.b_2 instance) {
            return new c_2(type, instance);
        }
    }

    /** The controller manager; each call is logged. */
    public static class Manager {
        protected void log(String call, Object... args) {
            Log.d("ironSourceController", call + " " + java.util.Arrays.toString(args));
        }

        public void a(c_2 unit) { log("loadBanner", unit); }
        public void a(String appKey, String userId, c_2 unit, com.ironsource.sdk.j.a.b_2 listener) { log("initBanner", appKey, userId, unit); }
        public void a(String appKey, String userId, c_2 unit, com.ironsource.sdk.j.a.c_2 listener) { log("initInterstitial", appKey, userId, unit); }
        public void a(c_2 unit, Map extras, com.ironsource.sdk.j.a.b_2 listener) { log("loadBanner", unit, extras); }
        public void a(c_2 unit, Map extras, com.ironsource.sdk.j.a.c_2 listener) { log("loadInterstitial", unit, extras); }
        public void a(String first, String second, Map params, e_2 callback) { log("call", first, second, params); }
        public void a(String first, String second, e_2 callback) { log("call", first, second); }
        public void a(JSONObject payload) { log("json", payload); }
        public void a(Map params, Object value) { log("send", params, value); }
        public void b(c_2 unit, Map params, com.ironsource.sdk.j.a.c_2 listener) { log("report", unit, params); }
    }
}
