// Stand-in for the ironSource SDK's enum holder; ProductType is the product type.
package com.ironsource.sdk.g;

public final class SdkEnums {
    public enum ProductType { Banner, Interstitial }
}
