// Stand-in for the ironSource SDK's product-type naming of an ad instance; the SDK is not rebuilt.
package com.ironsource.sdk;

import com.ironsource.sdk.g.SdkEnums.ProductType;

public final class ProductTypes {
    public static Object a(AdInstance instance) {
        return (instance.a() ? ProductType.Banner : ProductType.Interstitial).toString();
    }
}
