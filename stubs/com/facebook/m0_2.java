// Stand-in for the Facebook SDK's settings holder (FacebookSdk): the application id.
package com.facebook;

public final class m0_2 {
    public static String applicationId;

    public static String b() {
        return applicationId;
    }

    /** The application's context. */
    public static android.content.Context a() {
        return com.facebook.applinks.b_2.a;
    }

    private m0_2() {}
}
