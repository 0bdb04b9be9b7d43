// Stand-in for ironSource's native-ad placement settings: not the real SDK.
package com.ironsource.mediationsdk.model;

public class NativeAdPlacement {
}
