// Stand-in for the ironSource SDK's ad unit (the product type and the instance it serves); the SDK is not rebuilt.
package com.ironsource.sdk.g;

public class AdUnit {
    public final SdkEnums.ProductType type;
    public final com.ironsource.sdk.AdInstance instance;

    public AdUnit(SdkEnums.ProductType type, com.ironsource.sdk.AdInstance instance) {
        this.type = type;
        this.instance = instance;
    }
}
