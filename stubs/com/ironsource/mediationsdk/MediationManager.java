// Stand-in for ironSource's mediation manager: not the real SDK. The SDK is never
// started here, so there is no native ad manager and no placement list.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.model.NativeAdPlacement;

public class MediationManager {
    private static final MediationManager INSTANCE = new MediationManager();
    public final Settings f = new Settings();

    public static MediationManager a() {
        return INSTANCE;
    }

    public NativeAdManager b() {
        return null;
    }

    public interface NativeAdManager {
        void a(LevelPlayNativeAd ad);

        void a(Placement placement);
    }

    public interface Placements {
        NativeAdPlacement a(String name);

        NativeAdPlacement b();
    }

    public static class Settings {
        public final AdUnits c = new AdUnits();
    }

    public static class AdUnits {
        public Placements a;
    }
}
