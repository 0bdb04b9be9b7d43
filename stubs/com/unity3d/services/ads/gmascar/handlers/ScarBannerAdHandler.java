// Stand-in for Unity Ads' SCAR banner ad handler: the listener a loaded banner ad reports to.
package com.unity3d.services.ads.gmascar.handlers;

public interface ScarBannerAdHandler extends com.unity3d.scar.adapter.common.BannerAdListener {
}
