// Stand-in for the nlbn ads wrapper's base Application (AdsApplication): not the real
// SDK. It asks the app for its Adjust token and app-open ad unit, and loads no ads.
package com.nlbn.ads.util;

import android.app.Application;
import android.util.Log;

public abstract class AdsApplication extends Application {
    /** The Adjust app token. */
    public abstract String a();

    /** The app-open (resume) ad unit id. */
    public abstract String b();

    /** Ad revenue, reported by the app to its attribution SDK. */
    public abstract void c(double revenue, String currency);

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("AdsApplication", "ads stand-in: adjust token " + a() + ", resume ad unit " + b());
    }
}
