// Stand-ins for the Vungle SDK's ad loader internals that TrimDispatchRunnable calls (not the SDK):
// nothing is loaded.
package com.vungle.ads.internal.load

class a_2

class h_2 {
    companion object {
        fun a(loader: h_2, result: a_2) {}
    }
}
