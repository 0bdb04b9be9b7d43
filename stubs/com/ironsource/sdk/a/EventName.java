// Stand-in for the ironSource SDK's event names (load ad, load banner); the SDK is not rebuilt.
package com.ironsource.sdk.a;

public final class EventName {
    public static final EventName LOAD_AD = new EventName("loadAd");
    public static final EventName LOAD_BANNER = new EventName("loadBanner");

    public final String name;

    EventName(String name) {
        this.name = name;
    }
}
