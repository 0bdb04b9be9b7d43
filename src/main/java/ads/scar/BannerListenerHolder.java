/*
 * Ties a banner's outside callback, its loader and the ad listener that the loader installs on the
 * AdView together; the listener is built with a reference to this holder.
 */
package ads.scar;

import ads.callbacks.BannerAdListener;

public final class BannerListenerHolder extends AdListenerHolder {
    public final com.unity3d.scar.adapter.common.BannerAdListener callback;
    public final BannerAdLoader bannerAdLoader;
    public final BannerAdListener listener;

    public BannerListenerHolder(com.unity3d.scar.adapter.common.BannerAdListener callback, BannerAdLoader bannerAdLoader) {
        this.listener = new BannerAdListener(this, 1);
        this.callback = callback;
        this.bannerAdLoader = bannerAdLoader;
    }
}
