// Stand-in for Firebase Messaging's wake-lock holder (WakeLockHolder): not the real SDK. It starts the
// service; the stand-in takes no wake lock.
package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class WakeLockHolder {
    private WakeLockHolder() {}

    public static ComponentName b(Context context, Intent intent) {
        return context.startService(intent);
    }
}
