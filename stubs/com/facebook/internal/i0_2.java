// Stand-in for the Facebook SDK's app settings manager (FetchedAppSettingsManager): settings the
// SDK fetched, kept by application id; nothing is fetched here.
package com.facebook.internal;

import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;

public final class i0_2 {
    /** Fetched settings: redacted-parameter rules p and sensitive-parameter rules q. */
    public static final class Settings {
        public JSONArray p;
        public JSONArray q;
    }

    public static final ConcurrentHashMap<String, Settings> fetched = new ConcurrentHashMap<>();

    public static Settings h(String applicationId, boolean forceRequery) {
        return applicationId == null ? null : fetched.get(applicationId);
    }

    private i0_2() {}
}
