// Stand-in for the AppLovin SDK's callback holder; b_2 is its one-argument callback.
package com.applovin.impl;

public final class qb_2 {
    public interface b_2 {
        void a(Object value);
    }
}
