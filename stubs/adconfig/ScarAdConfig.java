// Stand-in for the Unity Ads SCAR adapter's GMA request factory (ads.requests.ScarAdConfig is the same factory).
// The ad string is not attached: GMA carries it with the QueryInfo it was bid with, which this stand-in lacks.
package adconfig;

import com.google.android.gms.ads.AdRequest;

public class ScarAdConfig {
    public AdRequest.Builder newRequestBuilder() {
        return new AdRequest.Builder();
    }

    public AdRequest createAdRequest(String adString) {
        return newRequestBuilder().build();
    }
}
