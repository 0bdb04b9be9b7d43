// Stand-in for a Vungle SDK internal that TrimDispatchRunnable calls (not the SDK): no Vungle ad is
// ever loaded, so it has nothing to tell.
package com.vungle.ads.internal

import com.vungle.ads.NotifiedAd
import com.vungle.ads.VungleError

class AdErrorNotifier {
    companion object {
        fun onAdError(ad: NotifiedAd, error: VungleError) {}
    }
}
