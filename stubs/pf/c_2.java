// Stand-in for the Unity Ads SCAR adapter's ad metadata: placement id (a) and query id (b).
// ads.adapter.AdUnitConfig is the same metadata with the ad unit and the ad string.
package pf;

public class c_2 {
    public final String a;
    public final String b;

    public c_2(String placementId, String queryId) {
        a = placementId;
        b = queryId;
    }
}
