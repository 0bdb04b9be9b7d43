// Stand-in for the Unity Ads SCAR adapter's load listener.
package ads.adapter;

public interface LoadListener {
    void onAdLoaded();
}
