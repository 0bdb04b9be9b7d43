// Stand-in for Firebase Messaging's queue kept in shared preferences (SharedPreferencesQueue): not the real SDK.
// The app stores it: the items in d, each followed by separator c, under key b of preferences a.
package com.google.firebase.messaging;

import android.content.SharedPreferences;
import java.util.ArrayDeque;

public class SharedPreferencesQueue {
    public SharedPreferences a;
    public String b;
    public String c;
    public final ArrayDeque<String> d = new ArrayDeque<>();
}
