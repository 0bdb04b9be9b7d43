// Stand-in for the ironSource SDK's ad instance (bidding flag, demand source name, one-flow flag, instance id
// and whether it is a banner); the SDK is not rebuilt.
package com.ironsource.sdk;

public class AdInstance {
    public boolean d;
    public String c;
    public boolean h;
    public String b;
    public boolean isBanner;

    public boolean a() {
        return isBanner;
    }
}
