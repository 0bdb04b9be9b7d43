// Stand-in for the Facebook SDK's settings holder (FacebookSdk): the application id, three SDK flags
// and the executor of its background work.
package com.facebook;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class SdkSettings {
    public static String applicationId;
    public static boolean hasCustomTabsPrefetching;
    public static boolean ignoreAppSwitchToLoggedOut;
    public static boolean bypassAppSwitch;
    private static final Executor executor = Executors.newCachedThreadPool();

    public static Executor getExecutor() {
        return executor;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    /** The application's context. */
    public static android.content.Context getApplicationContext() {
        return com.facebook.applinks.ApplicationContextHolder.applicationContext;
    }

    private SdkSettings() {}
}
