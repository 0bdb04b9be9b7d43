// Stand-in for the ironSource SDK's enum holder; e_2 is the product type.
package com.ironsource.sdk.g;

public final class SdkEnums {
    public enum e_2 { Banner, Interstitial }
}
