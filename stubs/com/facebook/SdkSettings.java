// Stand-in for the Facebook SDK's settings holder (FacebookSdk): the application id, three SDK flags (m, n, o)
// and the executor of its background work (c).
package com.facebook;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class SdkSettings {
    public static String applicationId;
    public static boolean m;
    public static boolean n;
    public static boolean o;
    private static final Executor executor = Executors.newCachedThreadPool();

    public static Executor c() {
        return executor;
    }

    public static String b() {
        return applicationId;
    }

    /** The application's context. */
    public static android.content.Context a() {
        return com.facebook.applinks.ApplicationContextHolder.a;
    }

    private SdkSettings() {}
}
