/*
 * Keeps the app-wide flags and preloaded ads in static fields. Remote config and the ad loaders
 * write them, and every screen reads the same values without passing state around. The private
 * constructor leaves the one instance as the only object, though all the state is static and
 * reached through the class.
 */
package app.utils;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The app's settings that remote config and the ad flow set at run time, read by every screen.
 * With no remote value they keep their defaults: ads off, the plain (not blue) theme.
 */
public final class AppSettings {
    public static final AppSettings instance = new AppSettings();

    /** The blue theme: blue icons, layouts and buttons. */
    public static boolean isBlueTheme;

    // Ad placements switched on by remote config.
    public static boolean adsEnabled;
    public static boolean isAdsEnabled;
    public static boolean nativeAdsEnabled;
    public static boolean showNativeAd;
    public static boolean isNativeAdEnabled;
    public static boolean showGuideNative;
    public static boolean showLanguageNative;
    public static boolean languageTopEnabled;
    public static boolean languageBottomEnabled;
    public static boolean homeNativeEnabled;
    public static boolean exitNativeEnabled;
    public static boolean bannerEnabled;
    public static boolean isBannerEnabled;
    public static boolean isCollapsibleBanner;
    public static boolean interstitialEnabled;
    public static boolean interSaveEnabled;
    public static boolean interValmeTorEnabled;

    // Native ads loaded ahead of the screen that shows them.
    public static NativeAd nativeAd;
    /**
     * Each of these stays null until an ad flow stores a loaded ad in it.
     */
    public static NativeAd cachedNativeAd;
    public static NativeAd languageNativeAd;
    public static NativeAd languageTopNativeAd;
    public static NativeAd languageBottomNativeAd;
    public static NativeAd successNativeAd;

    /** When the last interstitial was shown (epoch ms); the next waits 20 s. */
    public static long lastInterstitialTime;

    /** No purchase is made here: the user is on the free version. */
    public static boolean isFree = true;

    /**
     * Lets Java callers reach the AdLauncher object through the settings class.
     */
    public static AdLauncher adLauncher = AdLauncher.INSTANCE;

    /** The resume ad when the home screen comes back: the ad stand-in has none to show. */
    public static void show(Activity activity) {}

    private AppSettings() {}
}
