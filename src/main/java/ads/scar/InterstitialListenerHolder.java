/*
 * Groups what an interstitial needs: the outside full-screen listener, the loader, a load callback
 * and a full-screen callback, each callback constructed with this holder. The loader passes
 * loadCallback to the library's load call.
 */
package ads.scar;

import ads.callbacks.FullScreenCallback;
import ads.callbacks.InterstitialLoadCallback;

public final class InterstitialListenerHolder extends AdListenerHolder {
    public final com.unity3d.scar.adapter.common.FullScreenAdListener listener;
    public final InterstitialAdLoader loader;
    public final InterstitialLoadCallback loadCallback;
    public final FullScreenCallback showCallback;

    public InterstitialListenerHolder(com.unity3d.scar.adapter.common.FullScreenAdListener listener, InterstitialAdLoader loader) {
        this.loadCallback = new InterstitialLoadCallback(this, 1);
        this.showCallback = new FullScreenCallback(this, 2);
        this.listener = listener;
        this.loader = loader;
    }
}
