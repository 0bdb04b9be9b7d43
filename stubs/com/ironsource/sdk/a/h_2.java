// Stand-in for the ironSource SDK's event names (h: load ad, m: load banner); the SDK is not rebuilt.
package com.ironsource.sdk.a;

public final class h_2 {
    public static final h_2 h = new h_2("loadAd");
    public static final h_2 m = new h_2("loadBanner");

    public final String name;

    h_2(String name) {
        this.name = name;
    }
}
