package d2;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** ActivityCompat under the short name the app's code uses. */
public class h_2 extends ActivityCompat {
    protected h_2() {}

    public static void a(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }
}
