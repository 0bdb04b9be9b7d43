/*
 * Groups the outside rewarded listener and the loader with three callbacks, each constructed with
 * this holder: loadCallback for loading, rewardCallback passed to show, and a FullScreenCallback.
 */
package ads.scar;

import com.unity3d.scar.adapter.common.RewardedAdListener;

import ads.callbacks.FullScreenCallback;
import ads.callbacks.RewardedLoadCallback;
import ads.rewards.RewardListener;

public final class RewardedListenerHolder extends AdListenerHolder {
    public final RewardedAdLoader loader;
    public final RewardedAdListener listener;
    public final RewardedLoadCallback loadCallback;
    public final RewardListener rewardCallback;
    public final FullScreenCallback showCallback;

    public RewardedListenerHolder(RewardedAdListener listener, RewardedAdLoader loader) {
        this.loadCallback = new RewardedLoadCallback(this, 1);
        this.rewardCallback = new RewardListener(this, 14);
        this.showCallback = new FullScreenCallback(this, 3);
        this.listener = listener;
        this.loader = loader;
    }
}
