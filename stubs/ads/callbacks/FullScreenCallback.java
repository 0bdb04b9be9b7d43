// Stand-in for the Unity Ads SCAR adapter's full-screen callback: an ad shown or dismissed is told to the
// holder's listener (kind 2: interstitial holder, 3: rewarded holder).
package ads.callbacks;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.unity3d.scar.adapter.common.FullScreenAdListener;

import ads.scar.AdListenerHolder;
import ads.scar.InterstitialListenerHolder;
import ads.scar.RewardedListenerHolder;

public class FullScreenCallback extends FullScreenContentCallback {
    private final AdListenerHolder holder;
    private final int kind;

    public FullScreenCallback(AdListenerHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    private FullScreenAdListener listener() {
        return kind == 2 ? ((InterstitialListenerHolder) holder).listener : ((RewardedListenerHolder) holder).listener;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        listener().onAdOpened();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        listener().onAdClosed();
    }
}
