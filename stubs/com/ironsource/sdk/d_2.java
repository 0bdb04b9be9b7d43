// Stand-in for the ironSource SDK's product-type naming of an ad instance; the SDK is not rebuilt.
package com.ironsource.sdk;

import com.ironsource.sdk.g.d_2.e_2;

public final class d_2 {
    public static Object a(AdInstance instance) {
        return (instance.a() ? e_2.Banner : e_2.Interstitial).toString();
    }
}
