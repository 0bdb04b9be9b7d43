// Stand-in for Firebase Messaging's service starter (ServiceStarter): not the real SDK. It holds the
// messaging service's class name (a) and the queue of intents waiting for it (d).
package com.google.firebase.messaging;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import java.util.ArrayDeque;
import java.util.Queue;

public class ServiceStarter {
    private static final ServiceStarter INSTANCE = new ServiceStarter();

    public String a;
    public final Queue<Intent> d = new ArrayDeque<>();

    public static ServiceStarter a() {
        return INSTANCE;
    }

    /** Whether the app may hold a wake lock while the service starts. */
    public boolean c(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED;
    }
}
