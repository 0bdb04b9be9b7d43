// Stand-in for the ironSource SDK's ad unit (the product type and the instance it serves); the SDK is not rebuilt.
package com.ironsource.sdk.g;

public class c_2 {
    public final d_2.e_2 type;
    public final com.ironsource.sdk.b_2 instance;

    public c_2(d_2.e_2 type, com.ironsource.sdk.b_2 instance) {
        this.type = type;
        this.instance = instance;
    }
}
