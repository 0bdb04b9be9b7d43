// Stand-in for the Facebook SDK's feature callbacks (one merged class; kind picks the feature it
// starts). The features are not rebuilt: enabling one does nothing.
package com.facebook.appevents;

import com.facebook.internal.x_2;

public final class u_2 implements x_2 {
    public final int kind;

    public u_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void d(boolean enabled) {}
}
