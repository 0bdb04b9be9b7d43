// Stand-in for ironSource's mediation manager: not the real SDK. The SDK is never
// started here, so there is no native ad manager and no placement list.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.model.NativeAdPlacement;

public class MediationManager {
    private static final MediationManager INSTANCE = new MediationManager();
    public final Settings settings = new Settings();

    public static MediationManager getInstance() {
        return INSTANCE;
    }

    public NativeAdManager nativeAdManager() {
        return null;
    }

    public interface NativeAdManager {
        void register(LevelPlayNativeAd ad);

        void load(Placement placement);
    }

    public interface Placements {
        NativeAdPlacement placement(String name);

        NativeAdPlacement defaultPlacement();
    }

    public static class Settings {
        public final AdUnits adUnits = new AdUnits();
    }

    public static class AdUnits {
        public Placements placements;
    }
}
