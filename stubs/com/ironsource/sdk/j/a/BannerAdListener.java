// Stand-in for the ironSource SDK's banner ad listener (the controller implements it).
package com.ironsource.sdk.j.a;

public interface BannerAdListener {
}
