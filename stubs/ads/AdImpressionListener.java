// Stand-in for the Vungle SDK's impression listener: told when an ad's view has been seen.
package ads;

import android.view.View;

public interface AdImpressionListener {
    void onImpression(View adView);
}
