// Stand-in for the ironSource SDK's interstitial ad listener (the controller implements it).
package com.ironsource.sdk.j.a;

public interface InterstitialAdListener {
}
