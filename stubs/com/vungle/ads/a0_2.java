// Stand-in for the Vungle SDK's base ad; no ad is loaded, its placement names it in the log.
package com.vungle.ads;

public class a0_2 {
    public final String placementId;

    public a0_2(String placementId) {
        this.placementId = placementId;
    }
}
