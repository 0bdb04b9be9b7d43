// Stand-in for the Unity Ads SCAR adapter's reward listener (GMA 19.0.1's RewardedAdCallback): the reward and the
// shown ad's events go to the holder's listener.
package ads.rewards;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import ads.scar.RewardedListenerHolder;

public class RewardListener extends RewardedAdCallback {
    private final RewardedListenerHolder holder;

    public RewardListener(RewardedListenerHolder holder, int kind) {
        this.holder = holder;
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        holder.listener.onUserEarnedReward();
    }

    @Override
    public void onRewardedAdOpened() {
        holder.listener.onAdOpened();
    }

    @Override
    public void onRewardedAdClosed() {
        holder.listener.onAdClosed();
    }

    @Override
    public void onRewardedAdFailedToShow(int errorCode) {
        holder.listener.onAdFailedToShow(errorCode);
    }
}
