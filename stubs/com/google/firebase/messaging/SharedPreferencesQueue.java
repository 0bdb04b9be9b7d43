// Stand-in for Firebase Messaging's queue kept in shared preferences (SharedPreferencesQueue): not the
// real SDK. The app stores it: the items in internalQueue, each followed by itemSeparator, under key
// queueName of sharedPreferences.
package com.google.firebase.messaging;

import android.content.SharedPreferences;
import java.util.ArrayDeque;

public class SharedPreferencesQueue {
    public SharedPreferences sharedPreferences;
    public String queueName;
    public String itemSeparator;
    public final ArrayDeque<String> internalQueue = new ArrayDeque<>();
}
