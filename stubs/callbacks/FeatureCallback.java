// Stand-in for the Facebook SDK's feature callbacks (one merged class; kind picks the feature it
// starts). The features are not rebuilt: enabling one does nothing.
package callbacks;

import com.facebook.internal.FeatureManager;

public final class FeatureCallback implements FeatureManager.Callback {
    public final int kind;

    public FeatureCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCompleted(boolean enabled) {}
}
