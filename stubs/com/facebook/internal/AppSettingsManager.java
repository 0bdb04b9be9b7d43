// Stand-in for the Facebook SDK's app settings manager (FetchedAppSettingsManager): settings the
// SDK fetched, kept by application id; nothing is fetched here.
package com.facebook.internal;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import org.json.JSONArray;

public final class AppSettingsManager {
    /** Fetched settings: redacted-parameter rules and sensitive-parameter rules. */
    public static final class Settings {
        public JSONArray p;
        public JSONArray q;
    }

    public static final ConcurrentHashMap<String, Settings> fetched = new ConcurrentHashMap<>();

    /** Callbacks waiting for the settings. */
    public static final ConcurrentLinkedQueue<Object> fetchedAppSettingsCallbacks = new ConcurrentLinkedQueue<>();

    /** Loads the settings: none arrive here, so the waiting callbacks are dropped. */
    public static void loadAppSettingsAsync() {
        Log.d("FacebookSdk", "no app settings to fetch; " + fetchedAppSettingsCallbacks.size() + " callbacks dropped");
        fetchedAppSettingsCallbacks.clear();
    }

    public static Settings queryAppSettings(String applicationId, boolean forceRequery) {
        // forceRequery is ignored and only what is already in fetched is read, whereas the SDK
        // fetches the settings from its server when none are cached or a requery is forced.
        return applicationId == null ? null : fetched.get(applicationId);
    }

    private AppSettingsManager() {}
}
