// Stand-in for the Unity Ads SCAR adapter's ad metadata: placement id and query id.
// ads.adapter.AdUnitConfig is the same metadata with the ad unit and the ad string.
package com.unity3d.scar.adapter.common.scarad;

public class ScarAdMetadata {
    public final String placementId;
    public final String queryId;

    public ScarAdMetadata(String placementId, String queryId) {
        this.placementId = placementId;
        this.queryId = queryId;
    }
}
