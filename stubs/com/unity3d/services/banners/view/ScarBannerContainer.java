// Stand-in for Unity Ads' SCAR banner container; its load step does nothing here: not the real SDK.
package com.unity3d.services.banners.view;

public class ScarBannerContainer {
    public static void a(ScarBannerContainer self) {
    }
}
