// Stand-ins for Vungle SDK internals that the app's merged runnable TrimDispatchRunnable calls (not
// the SDK): no Vungle ad is ever loaded, so they have nothing to tell.
package com.vungle.ads

class v2_2
class j0_2
class r0_2

class f0_2 {
    companion object {
        fun a(ad: f0_2, error: v2_2) {}
    }
}

class i0_2 {
    companion object {
        fun e(ad: j0_2, error: v2_2) {}
    }
}

class d1_2 {
    companion object {
        fun c(ad: NativeAd, error: v2_2) {}
    }
}
