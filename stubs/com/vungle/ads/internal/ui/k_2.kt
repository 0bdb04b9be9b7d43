// Stand-in for the Vungle SDK's ad web view client that TrimDispatchRunnable calls (not the SDK): no
// Vungle ad is shown.
package com.vungle.ads.internal.ui

import android.webkit.WebView

class k_2 {
    companion object {
        fun b(client: k_2, view: WebView) {}
    }
}
