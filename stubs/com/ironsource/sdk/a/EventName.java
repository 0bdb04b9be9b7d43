// Stand-in for the ironSource SDK's event names (h: load ad, m: load banner); the SDK is not rebuilt.
package com.ironsource.sdk.a;

public final class EventName {
    public static final EventName h = new EventName("loadAd");
    public static final EventName m = new EventName("loadBanner");

    public final String name;

    EventName(String name) {
        this.name = name;
    }
}
