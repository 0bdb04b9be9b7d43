/*
 * Loads a banner. The constructor creates the AdView and a BannerListenerHolder that points back
 * to this loader. loadWithRequest attaches the view to the container, sizes it, sets the unit id
 * and the holder's listener, then starts the load. Callers go through the inherited loadAd, which
 * builds the request first.
 */
package ads.scar;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ads.adapter.AdUnitConfig;
import ads.requests.ScarAdConfig;

public final class BannerAdLoader extends AdLoader {
    public final RelativeLayout container;
    public final int width;
    public final int height;
    public final AdView adView;

    public BannerAdLoader(Context context, RelativeLayout container, ScarAdConfig requestFactory, AdUnitConfig adConfig, int width, int height, com.unity3d.scar.adapter.common.AdsErrorHandler errorReporter, com.unity3d.scar.adapter.common.BannerAdListener callback) {
        super(context, adConfig, requestFactory, errorReporter);
        this.container = container;
        this.width = width;
        this.height = height;
        this.adView = new AdView(this.context);
        this.listenerHolder = new BannerListenerHolder(callback, this);
    }

    @Override
    public final void loadWithRequest(AdRequest request) {
        // A null container makes the call do nothing, and no error is reported. The view is placed
        // in the container before its size, unit id and listener are set and the load starts.
        if (this.container != null && this.adView != null) {
            AdView adView = this.adView;
            this.container.addView(adView);
            // The AdSize uses the width and height given to the constructor.
            adView.setAdSize(new AdSize(this.width, this.height));
            adView.setAdUnitId(this.adConfig.adUnitId);
            adView.setAdListener(((BannerListenerHolder) this.listenerHolder).listener);
            adView.loadAd(request);
        }

    }
}
