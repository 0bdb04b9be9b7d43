// Stand-in for the AppLovin SDK's merged runnable (kind picks the task); the SDK's tasks are not rebuilt: it logs.
package com.applovin.impl.sdk;

import android.util.Log;

public final class g0_2 implements Runnable {
    private final int kind;

    public g0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.d("AppLovin", "task " + kind);
    }
}
