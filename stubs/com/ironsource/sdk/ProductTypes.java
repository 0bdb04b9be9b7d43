// Stand-in for the ironSource SDK's product-type naming of an ad instance; the SDK is not rebuilt.
package com.ironsource.sdk;

import com.ironsource.sdk.g.SdkEnums.e_2;

public final class ProductTypes {
    public static Object a(AdInstance instance) {
        return (instance.a() ? e_2.Banner : e_2.Interstitial).toString();
    }
}
