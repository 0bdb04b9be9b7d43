// Stand-in for Firebase Messaging's wake-lock holder (short name k0_2): not the real SDK. It starts the
// service; the stand-in takes no wake lock.
package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class k0_2 {
    private k0_2() {}

    public static ComponentName b(Context context, Intent intent) {
        return context.startService(intent);
    }
}
