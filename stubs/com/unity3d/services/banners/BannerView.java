// Stand-in for Unity Ads' banner; its refresh step does nothing here: not the real SDK.
package com.unity3d.services.banners;

public class BannerView {
    public static void a(BannerView self) {
    }
}
