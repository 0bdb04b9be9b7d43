// Stand-in for the Unity Ads SCAR adapter's loaded ad: it can be shown (ads.adapter.ShowableAd is this role).
package qf;

import android.app.Activity;

public interface e_2 {
    void show(Activity activity);
}
