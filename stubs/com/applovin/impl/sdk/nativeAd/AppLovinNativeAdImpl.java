// Stand-in for the AppLovin SDK's native ad accessor: reads the native ad's value.
package com.applovin.impl.sdk.nativeAd;

import com.applovin.impl.ql;

public final class AppLovinNativeAdImpl {
    public static Object x(ql ad) {
        return ad.values.get("native");
    }
}
