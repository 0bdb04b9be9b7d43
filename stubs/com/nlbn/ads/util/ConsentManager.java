// Stand-in for the nlbn ads wrapper's consent manager (ConsentManager): not the real SDK. There is no
// consent form: consent is not required, ads may be requested, and a consent request goes on at once.
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.ump.ConsentInformation;

public class ConsentManager {
    private static final ConsentManager INSTANCE = new ConsentManager();

    /** The consent state. */
    public final ConsentInformation consentInformation = new ConsentInformation();

    public static ConsentManager getInstance(Context context) {
        return INSTANCE;
    }

    /** No consent was asked for or given. */
    public boolean hasConsent() {
        return false;
    }

    public boolean isConsentNotRequired() {
        return true;
    }

    /** No form to show: the app goes on at once, on the main thread as after a real request. */
    public void requestConsent(Activity activity, Runnable onDone) {
        new Handler(Looper.getMainLooper()).post(onDone);
    }
}
