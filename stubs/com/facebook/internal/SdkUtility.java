// Stand-in for the Facebook SDK's utilities (Utility): only the members the in-tree pieces call.
package com.facebook.internal;

import java.util.HashSet;
import org.json.JSONArray;
import org.json.JSONException;

public final class SdkUtility {
    /** Whether data processing is restricted: no such option is set here. */
    public static boolean isDataProcessingRestricted() {
        return false;
    }

    /** The strings of a JSON array as a set. */
    public static HashSet<String> jsonArrayToSet(JSONArray array) throws JSONException {
        // A null or empty array gives null here, whereas the SDK's Utility gives an empty set for
        // an empty array.
        if (array == null || array.length() == 0) return null;
        HashSet<String> values = new HashSet<>();
        for (int i = 0; i < array.length(); i++) values.add(array.getString(i));
        return values;
    }

    /** The hex digest of bytes by the named algorithm, or null if there is no such algorithm. */
    public static String hashWithAlgorithm(String algorithm, byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance(algorithm).digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** Runs the task off the main thread, on the SDK's executor. */
    public static void runOnNonUiThread(Runnable task) {
        com.facebook.SdkSettings.getExecutor().execute(task);
    }

    private SdkUtility() {}
}
