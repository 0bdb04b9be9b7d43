/*
 * Holds the load listener that AdLoader.loadAd stores for a later load result.
 */
package ads.scar;

import ads.adapter.LoadListener;

public class AdListenerHolder {
    public LoadListener loadedAd;
}
