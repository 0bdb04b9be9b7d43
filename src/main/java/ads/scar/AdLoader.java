/*
 * Base for the ad loaders: loadAd builds an AdRequest from the unit config's request data through
 * the request factory, stores a non-null listener in the holder, then hands the request to the
 * subclass's loadWithRequest. loadAd dereferences listenerHolder whenever the listener is
 * non-null, so each subclass assigns it in its constructor. The ad field is left for subclasses;
 * their show methods read it.
 */
package ads.scar;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import ads.adapter.AdUnitConfig;
import ads.adapter.LoadListener;
import ads.requests.ScarAdConfig;

public abstract class AdLoader {
    public Object ad;
    public final Context context;
    public final AdUnitConfig adConfig;
    public final ScarAdConfig requestFactory;
    public AdListenerHolder listenerHolder;
    public final com.unity3d.scar.adapter.common.AdsErrorHandler errorReporter;

    public AdLoader(Context context, AdUnitConfig adConfig, ScarAdConfig requestFactory, com.unity3d.scar.adapter.common.AdsErrorHandler errorReporter) {
        this.context = context;
        this.adConfig = adConfig;
        this.requestFactory = requestFactory;
        this.errorReporter = errorReporter;
    }

    public final void loadAd(LoadListener listener) {
        String requestData = this.adConfig.requestData;
        AdRequest adRequest = this.requestFactory.createAdRequest(requestData);
        // A null listener leaves whatever listener the holder already has in place.
        if (listener != null) {
            this.listenerHolder.loadedAd = listener;
        }
        this.loadWithRequest(adRequest);
    }

    public abstract void loadWithRequest(AdRequest request);
}
