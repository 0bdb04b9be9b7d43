// Stand-in for the nlbn ads wrapper's settings: not the real SDK.
package config;

public final class AdsConfig {
    /** Whether this app's package is in the wrapper's bundled package list. */
    public static boolean isPackageListed;

    private AdsConfig() {}
}
