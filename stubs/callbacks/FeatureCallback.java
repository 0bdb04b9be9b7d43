// Stand-in for the Facebook SDK's feature callbacks (one merged class; kind picks the feature it
// starts). The features are not rebuilt: enabling one does nothing.
package callbacks;

import com.facebook.internal.x_2;

public final class FeatureCallback implements x_2 {
    public final int kind;

    public FeatureCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void d(boolean enabled) {}
}
