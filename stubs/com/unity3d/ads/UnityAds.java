// Stand-in for Unity Ads' entry point: only its show-completion states.
package com.unity3d.ads;

/**
 * Holds only the show-completion states, which match those of Unity Ads, whose UnityAds class also
 * has the static initialize, load and show methods that this stub lacks.
 */
public final class UnityAds {
    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    private UnityAds() {}
}
