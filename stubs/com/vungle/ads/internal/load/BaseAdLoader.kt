// Stand-ins for the Vungle SDK's ad loader internals that TrimDispatchRunnable calls (not the SDK):
// nothing is loaded.
package com.vungle.ads.internal.load

class AdLoadResult

class BaseAdLoader {
    companion object {
        fun onLoadResult(loader: BaseAdLoader, result: AdLoadResult) {}
    }
}
