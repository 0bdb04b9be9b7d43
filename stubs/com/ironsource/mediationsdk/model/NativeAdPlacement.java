// Stand-in for ironSource's placement settings (short name j_2): not the real SDK.
package com.ironsource.mediationsdk.model;

public class NativeAdPlacement {
}
