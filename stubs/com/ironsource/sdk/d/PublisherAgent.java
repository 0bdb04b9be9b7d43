// Stand-in for the ironSource SDK's publisher agent: the controller manager (a), its app key and user id (c, d),
// a value for sent params (b) and the ad-unit factory (e). No ad is requested: the manager's calls go to the log.
package com.ironsource.sdk.d;

import android.util.Log;

import com.ironsource.sdk.g.AdUnit;
import com.ironsource.sdk.g.SdkEnums;
import com.ironsource.sdk.j.ControllerCallback;

import org.json.JSONObject;

import java.util.Map;

public class PublisherAgent implements com.ironsource.sdk.j.a.BannerAdListener, com.ironsource.sdk.j.a.InterstitialAdListener {
    public Manager a = new Manager();
    public Object b;
    public String c;
    public String d;
    public final Factory e = new Factory();

    public static class Factory {
        public AdUnit a(SdkEnums.ProductType type, com.ironsource.sdk.AdInstance instance) {
            return new AdUnit(type, instance);
        }
    }

    /** The controller manager; each call is logged. */
    public static class Manager {
        protected void log(String call, Object... args) {
            Log.d("ironSourceController", call + " " + java.util.Arrays.toString(args));
        }

        public void a(AdUnit unit) { log("loadBanner", unit); }
        public void a(String appKey, String userId, AdUnit unit, com.ironsource.sdk.j.a.BannerAdListener listener) { log("initBanner", appKey, userId, unit); }
        public void a(String appKey, String userId, AdUnit unit, com.ironsource.sdk.j.a.InterstitialAdListener listener) { log("initInterstitial", appKey, userId, unit); }
        public void a(AdUnit unit, Map extras, com.ironsource.sdk.j.a.BannerAdListener listener) { log("loadBanner", unit, extras); }
        public void a(AdUnit unit, Map extras, com.ironsource.sdk.j.a.InterstitialAdListener listener) { log("loadInterstitial", unit, extras); }
        public void a(String first, String second, Map params, ControllerCallback callback) { log("call", first, second, params); }
        public void a(String first, String second, ControllerCallback callback) { log("call", first, second); }
        public void a(JSONObject payload) { log("json", payload); }
        public void a(Map params, Object value) { log("send", params, value); }
        public void b(AdUnit unit, Map params, com.ironsource.sdk.j.a.InterstitialAdListener listener) { log("report", unit, params); }
    }
}
