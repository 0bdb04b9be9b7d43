package com.unity3d.scar.adapter.common;

import android.os.Handler;
import android.os.Looper;

/** Utility class to run code on the main thread. */
public final class MainThreadRunner {

    /**
     * Runs a runnable on the main thread.
     *
     * @param runner The runnable to run on the main thread.
     */
    public static void runOnUiThread(Runnable runner) {
        // A zero delay still queues the runner, even on the main thread, so it never runs inline.
        new Handler(Looper.getMainLooper()).postDelayed(runner, 0);
    }
}
