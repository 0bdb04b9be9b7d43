// Stand-in for the ironSource SDK's ad unit (the product type and the instance it serves); the SDK is not rebuilt.
package com.ironsource.sdk.g;

public class AdUnit {
    public final SdkEnums.e_2 type;
    public final com.ironsource.sdk.AdInstance instance;

    public AdUnit(SdkEnums.e_2 type, com.ironsource.sdk.AdInstance instance) {
        this.type = type;
        this.instance = instance;
    }
}
