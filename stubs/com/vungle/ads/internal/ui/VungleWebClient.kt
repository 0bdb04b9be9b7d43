// Stand-in for the Vungle SDK's ad web view client that TrimDispatchRunnable calls (not the SDK): no
// Vungle ad is shown.
package com.vungle.ads.internal.ui

import android.webkit.WebView

class VungleWebClient {
    companion object {
        fun onWebViewEvent(client: VungleWebClient, view: WebView) {}
    }
}
