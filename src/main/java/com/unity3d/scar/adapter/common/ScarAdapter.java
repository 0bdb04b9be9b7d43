package com.unity3d.scar.adapter.common;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.scarad.ScarAdMetadata;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

/**
 * One load method per ad format. Each request is described by a ScarAdMetadata and reports back through
 * the handler for that format.
 */
public interface ScarAdapter {
    /**
     * Loads an interstitial ad for the given metadata.
     *
     * @param context The current Android context.
     * @param adMetadata The parameters that define the ad to be requested.
     * @param handler The handler for the loaded ad to be passed to.
     */
    void loadInterstitialAd(
            Context context, ScarAdMetadata adMetadata, ScarInterstitialAdHandler handler);

    /**
     * Loads a banner ad for the given metadata.
     *
     * @param context The current Android context.
     * @param layout The layout that the ad should be shown on.
     * @param adMetadata The parameters that define the ad to be requested.
     * @param width The ad width.
     * @param height The ad height.
     * @param scarBannerAdHandler The handler for the loaded ad to be passed to.
     */
    void loadBannerAd(
            Context context,
            RelativeLayout layout,
            ScarAdMetadata adMetadata,
            int width,
            int height,
            ScarBannerAdHandler scarBannerAdHandler);

    /**
     * Loads a rewarded ad for the given metadata.
     *
     * @param context The current Android context.
     * @param adMetadata The parameters that define the ad to be requested.
     * @param handler The handler for the loaded ad to be passed to.
     */
    void loadRewardedAd(Context context, ScarAdMetadata adMetadata, ScarRewardedAdHandler handler);
}
