// Stand-in for the AppLovin SDK's callback holder; Callback is its one-argument callback.
package com.applovin.impl;

public final class CallbackHolder {
    public interface Callback {
        void a(Object value);
    }
}
