// Stand-in for the Facebook SDK's internal lock-on-get holder (its fields are private in
// facebook-core): a value set by a background call, and the latch that tells it is there.
package com.facebook.internal;

import java.util.concurrent.CountDownLatch;

public class LatchedValue {
    /** The value, once the call has set it. */
    public Object a;
    /** Counted down when the call has finished. */
    public CountDownLatch b = new CountDownLatch(1);
}
