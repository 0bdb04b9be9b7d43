// Stand-in for the AppLovin SDK's merged runnable (kind picks the task); the SDK's tasks are not rebuilt: it logs.
package com.applovin.impl.sdk;

import android.util.Log;

public final class SdkTask implements Runnable {
    private final int kind;

    public SdkTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.d("AppLovin", "task " + kind);
    }
}
