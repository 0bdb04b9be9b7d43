// Stand-in for the Facebook SDK's holder of the application context (facebook-applinks is not
// served): not the real SDK.
package com.facebook.applinks;

import android.content.Context;

public final class b_2 {
    /** The application, set by the app at start. */
    public static Context a;

    public static Context b() {
        return a;
    }

    private b_2() {}
}
