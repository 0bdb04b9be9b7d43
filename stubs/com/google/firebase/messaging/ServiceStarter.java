// Stand-in for Firebase Messaging's service starter (ServiceStarter): not the real SDK. It holds the
// messaging service's class name (firebaseMessagingServiceClassName) and the queue of intents waiting
// for it (messagingEvents).
package com.google.firebase.messaging;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import java.util.ArrayDeque;
import java.util.Queue;

public class ServiceStarter {
    private static final ServiceStarter INSTANCE = new ServiceStarter();

    public String firebaseMessagingServiceClassName;
    public final Queue<Intent> messagingEvents = new ArrayDeque<>();

    public static ServiceStarter getInstance() {
        return INSTANCE;
    }

    /** Whether the app may hold a wake lock while the service starts. */
    public boolean hasWakeLockPermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED;
    }
}
