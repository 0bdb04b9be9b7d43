// Stand-in for the Unity Ads SCAR adapter's completion of one signal request.
package signals;

public interface ScarLoadListener {
    void notifyDone();
}
