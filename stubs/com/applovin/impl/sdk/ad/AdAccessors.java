// Stand-in for the AppLovin SDK's ad accessors: each reads its value of the ad.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.ql;

public final class AdAccessors {
    public static Object N(ql ad) { return ad.values.get("N"); }
    public static Object G(ql ad) { return ad.values.get("G"); }
    public static Object E(ql ad) { return ad.values.get("E"); }
    public static Object y(ql ad) { return ad.values.get("y"); }
    public static Object H(ql ad) { return ad.values.get("H"); }
    public static Object D(ql ad) { return ad.values.get("D"); }
    public static Object Q(ql ad) { return ad.values.get("Q"); }
    public static Object C(ql ad) { return ad.values.get("C"); }
    public static Object R(ql ad) { return ad.values.get("R"); }
    public static Object x(ql ad) { return ad.values.get("x"); }
}
