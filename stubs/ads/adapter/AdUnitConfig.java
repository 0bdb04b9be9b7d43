// Stand-in for the Unity Ads SCAR adapter's ad metadata as the loaders read it: pf.c_2 (placement and query ids)
// with the GMA ad unit id and the ad string of the request.
package ads.adapter;

public class AdUnitConfig extends pf.c_2 {
    public final String adUnitId;
    public final String requestData;

    public AdUnitConfig(String placementId, String queryId, String adUnitId, String requestData) {
        super(placementId, queryId);
        this.adUnitId = adUnitId;
        this.requestData = requestData;
    }
}
