// Stand-in for a Vungle SDK internal that TrimDispatchRunnable calls (not the SDK): no Vungle ad is
// ever loaded, so it has nothing to tell.
package com.vungle.ads.internal

import com.vungle.ads.r0_2
import com.vungle.ads.v2_2

class AdErrorNotifier {
    companion object {
        fun onAdError(ad: r0_2, error: v2_2) {}
    }
}
