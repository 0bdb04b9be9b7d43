// Stand-in for Firebase Messaging's service starter (short name y_2): not the real SDK. It holds the
// messaging service's class name (a) and the queue of intents waiting for it (d).
package com.google.firebase.messaging;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import java.util.ArrayDeque;
import java.util.Queue;

public class y_2 {
    private static final y_2 INSTANCE = new y_2();

    public String a;
    public final Queue<Intent> d = new ArrayDeque<>();

    public static y_2 a() {
        return INSTANCE;
    }

    /** Whether the app may hold a wake lock while the service starts. */
    public boolean c(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED;
    }
}
