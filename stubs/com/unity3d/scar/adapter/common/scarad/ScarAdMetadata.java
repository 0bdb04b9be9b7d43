// Stand-in for the Unity Ads SCAR adapter's ad metadata: placement id (a) and query id (b).
// ads.adapter.AdUnitConfig is the same metadata with the ad unit and the ad string.
package com.unity3d.scar.adapter.common.scarad;

public class ScarAdMetadata {
    public final String a;
    public final String b;

    public ScarAdMetadata(String placementId, String queryId) {
        a = placementId;
        b = queryId;
    }
}
