// Stand-in for the Facebook SDK's value that is set once on another thread (short name n0_2): not the
// real SDK. The app stores the value in a and counts down b when it is set.
package com.facebook.internal;

import java.util.concurrent.CountDownLatch;

public class n0_2 {
    public Object a;
    public final CountDownLatch b = new CountDownLatch(1);
}
