// Stand-in for the Unity Ads SCAR adapter's showable ad: the loaded ad contract, it can be shown.
package ads.adapter;

import android.app.Activity;

public interface ShowableAd {
    void show(Activity activity);
}
