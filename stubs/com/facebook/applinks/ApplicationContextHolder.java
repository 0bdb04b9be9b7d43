// Stand-in for the Facebook SDK's holder of the application context (facebook-applinks is not
// served): not the real SDK. It also stands for the SDK's instrument utilities: the folder of crash
// and ANR report files; sending reports only logs them, as there is no Facebook server here.
package com.facebook.applinks;

import android.content.Context;
import android.util.Log;
import com.facebook.GraphApiCallback;
import java.io.File;
import org.json.JSONArray;

public final class ApplicationContextHolder {
    /** The application, set by the app at start. */
    public static Context applicationContext;

    /** The folder of instrument report files, or null before the app has set its context. */
    public static File getInstrumentReportDir() {
        if (applicationContext == null) return null;
        File dir = new File(applicationContext.getCacheDir(), "instrument");
        return dir.exists() || dir.mkdirs() ? dir : null;
    }

    /** Whether a stack frame belongs to the Facebook SDK. */
    public static boolean isFromSdk(StackTraceElement element) {
        return element.getClassName().startsWith("com.facebook.");
    }

    /** Deletes a report file. */
    public static boolean deleteFile(File file) {
        return file != null && file.delete();
    }

    /** Sends reports under a key; here they go to the log and the callback is not called. */
    public static void sendReports(String key, JSONArray reports, GraphApiCallback callback) {
        Log.i("FacebookSdk", key + " " + reports);
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    private ApplicationContextHolder() {}
}
