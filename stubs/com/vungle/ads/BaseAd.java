// Stand-in for the Vungle SDK's base ad; no ad is loaded, its placement names it in the log.
package com.vungle.ads;

public class BaseAd {
    public final String placementId;

    public BaseAd(String placementId) {
        this.placementId = placementId;
    }
}
