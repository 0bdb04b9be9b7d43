// Stand-in for ironSource's ad placement: not the real SDK.
package com.ironsource.mediationsdk.model;

public class Placement {
    public final NativeAdPlacement settings;

    public Placement(NativeAdPlacement settings) {
        this.settings = settings;
    }
}
