// Stand-ins for Vungle SDK internals that the app's merged runnable TrimDispatchRunnable calls (not
// the SDK): no Vungle ad is ever loaded, so they have nothing to tell.
package com.vungle.ads

class VungleError
class ListenedAd
class NotifiedAd

class AdErrorCallback {
    companion object {
        fun onError(ad: AdErrorCallback, error: VungleError) {}
    }
}

class AdListenerNotifier {
    companion object {
        fun onError(ad: ListenedAd, error: VungleError) {}
    }
}

class NativeAdErrorNotifier {
    companion object {
        fun onError(ad: NativeAd, error: VungleError) {}
    }
}
