// Stand-in for the Unity Ads SCAR adapter's ad metadata as the loaders read it: ScarAdMetadata (placement and query ids)
// with the GMA ad unit id and the ad string of the request.
package ads.adapter;

import com.unity3d.scar.adapter.common.scarad.ScarAdMetadata;

public class AdUnitConfig extends ScarAdMetadata {
    public final String adUnitId;
    public final String requestData;

    public AdUnitConfig(String placementId, String queryId, String adUnitId, String requestData) {
        super(placementId, queryId);
        this.adUnitId = adUnitId;
        this.requestData = requestData;
    }
}
