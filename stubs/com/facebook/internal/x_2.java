// Stand-in for the Facebook SDK's feature check callback (FeatureManager.Callback).
package com.facebook.internal;

public interface x_2 {
    void d(boolean enabled);
}
