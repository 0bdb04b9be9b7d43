// Stand-in for ironSource's LevelPlay native ad: not the real SDK; it loads no ad.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.MediationManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class LevelPlayNativeAd {
    public String a;
    public Placement b;
    public Listener c;
    public MediationManager.NativeAdManager d;
    public final AtomicBoolean g = new AtomicBoolean();

    public interface Listener {
        void onAdLoadFailed(LevelPlayNativeAd ad, IronSourceError error);
    }
}
